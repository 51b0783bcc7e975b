// Stand-in for the ZrcListView pull-to-refresh library, written from its callers.
package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.ListView;

public class ZrcListView extends ListView {
    public interface OnStartListener { void onStart(); }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener, loadMoreListener;
    private int bottomIn;
    private boolean armed;
    // first list position of load-more rows not yet animated in
    private int newFrom = Integer.MAX_VALUE;

    public ZrcListView(Context c) {
        this(c, null);
    }

    public ZrcListView(Context c, AttributeSet a) {
        super(c, a);
        setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) {}

            public void onScroll(AbsListView v, int first, int visible, int total) {
                int rows = total - getFooterViewsCount();
                for (int p = Math.max(first, newFrom); p < Math.min(first + visible, rows); p++) {
                    getChildAt(p - first).startAnimation(AnimationUtils.loadAnimation(getContext(), bottomIn));
                    newFrom = p + 1;
                }
                if (armed && first + visible >= total && rows > getHeaderViewsCount()) {
                    armed = false;
                    newFrom = rows;
                    footer.setText("正在加载...");
                    footer.setVisibility(VISIBLE);
                    loadMoreListener.onStart();
                }
            }
        });
    }

    public void setHeadable(SimpleHeader h) {
        if (header != null) removeHeaderView(header);
        addHeaderView(header = h, null, false);
    }

    public void setFootable(SimpleFooter f) {
        if (footer != null) removeFooterView(footer);
        addFooterView(footer = f, null, false);
        f.setVisibility(GONE);
    }

    public void setItemAnimForTopIn(int res) {
        setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(getContext(), res)));
    }

    public void setItemAnimForBottomIn(int res) {
        bottomIn = res;
    }

    public void setOnRefreshStartListener(OnStartListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreStartListener(OnStartListener l) {
        loadMoreListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        super.setOnItemClickListener((parent, view, pos, id) -> {
            int i = pos - getHeaderViewsCount();
            if (i >= 0 && i < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                l.onItemClick(this, view, i, id);
            }
        });
    }

    /**
     * A refresh starts only through this call; the stub has no pull-down gesture, while the
     * library also starts one when the user pulls the list down.
     */
    public void refresh() {
        header.setText("正在刷新...");
        newFrom = Integer.MAX_VALUE;
        refreshListener.onStart();
    }

    public void setRefreshSuccess(String msg) {
        header.setText(msg);
        startLayoutAnimation();
    }

    public void setRefreshFail(String msg) {
        header.setText(msg);
    }

    public void startLoadMore() {
        armed = true;
    }

    public void setLoadMoreSuccess() {
        footer.setVisibility(GONE);
        armed = true;
    }

    public void stopLoadMore() {
        armed = false;
        footer.setVisibility(GONE);
    }
}
