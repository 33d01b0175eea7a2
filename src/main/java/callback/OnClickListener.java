package callback;

import android.view.View;

/**
 * A click listener of a binding: it reports the click to its Listener with the source id it was
 * built with, so one binding can tell its clickable views apart.
 */
public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.onCallbackClick(mSourceId);
    }

    public interface Listener {
        void onCallbackClick(int sourceId);
    }
}
