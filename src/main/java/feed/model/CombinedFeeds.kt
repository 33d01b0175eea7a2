package feed.model

/**
 * The body of one page of the combined feed (FeedsApi.fetchCombinedFeeds). No caller reads its
 * fields yet.
 */
class CombinedFeeds
