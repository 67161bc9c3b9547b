/*
 * Extends ListView so that scroll events also drive scroll-direction and end-of-list callbacks.
 * The constructors install one internal OnScrollListener on the parent class. The overridden
 * setOnScrollListener only stores a client listener, and the internal listener forwards every
 * event to it before doing its own work. On each onScroll it compares the first visible row and
 * that row's top offset with the previous call's values to report up or down scrolling, then
 * reports reaching the bottom once per list size. Both listener fields may be null and are checked
 * before each call.
 */
package com.normevo.greyocc.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.normevo.greyocc.callbacks.OnDetectScrollListener;

public class ScrollListenerListView extends ListView{

        /**
         * Holds the last value of first-visible-plus-visible-count that fired
         * onBottomScrollReached. It starts at 0, so an empty list (0 + 0 == 0) never fires.
         */
        private int preLast;
        private OnDetectScrollListener onDetectScrollListener;
        /**
         * Client listener set through the overridden setter; the internal listener forwards to it,
         * so callers keep ordinary OnScrollListener behaviour.
         */
        private OnScrollListener onScrollListener;

        public ScrollListenerListView(Context context) {
            super(context);
            onCreate(context, null, null);
        }

        public ScrollListenerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            onCreate(context, attrs, null);
        }

        public ScrollListenerListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            onCreate(context, attrs, defStyle);
        }

        private void onCreate(Context context, AttributeSet attrs, Integer defStyle) {
            setListeners();
        }

        private void setListeners() {
            // Must go through super, because this class's own setOnScrollListener only stores the
            // field and would leave no listener installed.
            super.setOnScrollListener(new OnScrollListener() {
                // Top offset and first visible position from the previous onScroll; both start at
                // 0 and are updated after every direction check.
                private int oldTop;
                private int oldFirstVisibleItem;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if(onScrollListener != null) {
                        onScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if(onScrollListener != null) {
                        onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    }

                    if(onDetectScrollListener != null) {
                        onDetectedListScroll(view, firstVisibleItem);
                    }

                    // Example: with 10 rows, first visible 6 and 4 visible, 6 + 4 = 10 equals the
                    // total, so the bottom is reached. preLast then holds 10, so later callbacks
                    // at the bottom stay silent until the total changes, for instance when it
                    // grows to 20 after more rows are added. Scrolling away and back with the same
                    // total does not fire again.
                    int lastItem = firstVisibleItem + visibleItemCount;
                    if (lastItem == totalItemCount) {
                        if (preLast != lastItem) { //to avoid multiple calls for last item
                            Log.e("Last", "Last");
                            preLast = lastItem;

                            if(onDetectScrollListener != null) {
                                onDetectScrollListener.onBottomScrollReached();
                            }
                        }
                    }
                }

                private void onDetectedListScroll(AbsListView absListView, int firstVisibleItem) {
                    // Child 0 is the first visible row; with no children the offset is taken as 0.
                    View view = absListView.getChildAt(0);
                    int top = (view == null) ? 0 : view.getTop();

                    // When the first row is the same, its top offset decides. Moving from -40 to
                    // -20 means the content moved down, which is reported as up scrolling. Moving
                    // from -20 to -40 is down scrolling, and an equal offset reports nothing.
                    if (firstVisibleItem == oldFirstVisibleItem) {
                        if (top > oldTop) {
                            if(onDetectScrollListener != null) {
                                onDetectScrollListener.onUpScrolling();
                            }
                        } else if (top < oldTop) {
                            if(onDetectScrollListener != null) {
                                onDetectScrollListener.onDownScrolling();
                            }
                        }
                    } else {
                        // When the first row differs, a smaller position means scrolling up and
                        // any larger one means down, whatever the offset.
                        if (firstVisibleItem < oldFirstVisibleItem ) {
                            if(onDetectScrollListener != null) {
                                onDetectScrollListener.onUpScrolling();
                            }
                        } else {
                            if(onDetectScrollListener != null) {
                                onDetectScrollListener.onDownScrolling();
                            }
                        }
                    }

                    oldTop = top;
                    oldFirstVisibleItem = firstVisibleItem;
                }
            });
        }

        /**
         * Replaces only the forwarding target; the internal listener stays in place. Passing null
         * stops forwarding.
         */
        @Override
        public void setOnScrollListener(OnScrollListener onScrollListener) {
            this.onScrollListener = onScrollListener;
        }

        public void setOnDetectScrollListener(OnDetectScrollListener onDetectScrollListener) {
            this.onDetectScrollListener = onDetectScrollListener;
        }
}
