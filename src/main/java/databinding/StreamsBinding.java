/*
 * Holds the streams screen's filter tabs, language icon, permission banner, shimmer container,
 * post list and count text, all found once through the id table. The public constructor maps the
 * view tree into seven slots, and the private one casts slots 1 to 6 into the final fields in
 * table order before tagging the root. The view model is stored only for its getter; no view here
 * is set from it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.StaticBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core_ui.customviews.PermissionEmbedded;
import com.branelor.georgetownsc.R;
import com.google.android.material.tabs.TabLayout;

import streams.StreamsViewModel;

/**
 * Binding of streams_fragment: the filter tabs and language icon, the notification banner, the
 * loading placeholder, the post count and the list of posts.
 */
public class StreamsBinding extends StaticBinding {
    /**
     * The values are array slots, not view ids: R.id.backlog takes slot 6, which the constructor
     * casts to a TextView. An entry, its slot and its cast must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.teacher_posts_list_filter_tl, 1);
        sViewsWithIds.put(R.id.language_iv, 2);
        sViewsWithIds.put(R.id.sns_banner, 3);
        sViewsWithIds.put(R.id.streams_shimmer_container, 4);
        sViewsWithIds.put(R.id.streams_rv, 5);
        sViewsWithIds.put(R.id.backlog, 6);
    }

    public final TabLayout teacherPostsListFilterTl;

    public final ImageView languageIv;

    public final PermissionEmbedded snsBanner;

    public final FrameLayout streamsShimmerContainer;

    public final RecyclerView streamsRv;

    public final TextView backlog;

    protected StreamsViewModel mViewModel;

    public StreamsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven is the slot count: six views plus slot 0, which the constructor leaves unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private StreamsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        teacherPostsListFilterTl = (TabLayout) bindings[1];
        languageIv = (ImageView) bindings[2];
        snsBanner = (PermissionEmbedded) bindings[3];
        streamsShimmerContainer = (FrameLayout) bindings[4];
        streamsRv = (RecyclerView) bindings[5];
        backlog = (TextView) bindings[6];
        setRootTag(root);
    }

    public StreamsViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(StreamsViewModel viewModel) {
        mViewModel = viewModel;
    }
}
