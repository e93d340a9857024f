/*
 * Provides a floating view, inflated from the voice_call_float_view layout, that the user can drag
 * anywhere on screen. Its touch listener moves the view by the raw-pointer delta on each move
 * event. On release it treats a movement under mSlop as a click. Then it animates the view so it
 * snaps to the nearer left or right edge and stays vertically on screen. A new press cancels any
 * running snap animation, so the drag resumes from the animated position.
 */
package com.garlabex.mario.ui.floatview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.garlabex.chat.R;
import com.garlabex.common.util.PixUtil;

public class MarioFloatView extends RelativeLayout {

    /**
     * 浮动窗口的位置
     */
    private int mX;
    private int mY;

    /**
     * 自动吸附动画组合
     */
    private AnimatorSet mAnimator;

    /**
     * These hold the raw screen coordinates at press and release, and are compared against mSlop
     * to tell a tap from a drag.
     */
    private float downX, downY, upX, upY;

    /**
     * The tap tolerance in pixels, set from 8dp in the constructor.
     */
    private int mSlop = 0;
    /**
     * These are gaps kept from the screen edges when snapping. Only the top one is set (to the
     * status bar height, keeping the view below the bar), and the others stay 0.
     */
    private int mSlideRightMargin = 0;
    private int mSlideLeftMargin = 0;
    private int mSlideTopMargin = 0;
    private int mSlideBottomMargin = 0;

    /**
     * This alias lets the anonymous touch listener refer to the view, since this inside it is the
     * listener.
     */
    private MarioFloatView mFloatView = this;

    public MarioFloatView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.voice_call_float_view, this, true);
        mSlop = (int) PixUtil.INSTANCE.dp2px(context, 8);
        mSlideTopMargin = getStatusBarHeight();
        initTouchEvent();
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimen is absent, in which case the height falls
        // back to 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = getResources().getDimensionPixelSize(id);
        }
        return result;
    }

    /**
     * 更新浮动窗口位置
     */
    public void updateXY(int x, int y) {
        mX = x;
        mY = y;
        setX(mX);
        setY(mY);
    }

    void updateX(int x) {
        mX = x;
        setX(mX);
    }

    public void updateY(int y) {
        mY = y;
        setY(mY);
    }

    /**
     * 触摸事件处理
     */
    private void initTouchEvent() {
        setOnTouchListener(new OnTouchListener() {
            float lastX, lastY;
            int newX, newY;
            float changeX, changeY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A release is handled as a possible tap followed by a snap animation, which
                    // runs even after a tap.
                    case MotionEvent.ACTION_UP:
                        upX = event.getRawX();
                        upY = event.getRawY();
                        // The tap test passes only if both axes moved less than the slop.
                        if (Math.abs(upX - downX) < mSlop && Math.abs(upY - downY) < mSlop) {
                            mFloatView.callOnClick();
                        }

                        //手指松开的时候,执行一个平滑移动的吸附动画,水平方向吸附到左边或右边,垂直方向限制在屏幕内
                        int startX = (int) mFloatView.getX();
                        int startY = (int) mFloatView.getY();
                        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
                        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
                        int endX;
                        int endY;
                        // This compares the view's center with the screen's center. For example,
                        // with a 1080 px screen and a 200 px wide view, startX 500 gives 1200 >
                        // 1080, so endX = 880 (right edge); startX 400 gives 1000, so endX = 0
                        // (left edge).
                        if (startX * 2 + v.getWidth() > screenWidth) {
                            endX = screenWidth - v.getWidth() - mSlideRightMargin;
                        } else {
                            endX = mSlideLeftMargin;
                        }
                        // A view above the status bar is pushed down to it, one past the bottom is
                        // pulled up, and otherwise its height is kept.
                        if (startY < mSlideTopMargin) {
                            endY = mSlideTopMargin;
                        } else if (startY + v.getHeight() > screenHeight) {
                            endY = screenHeight - v.getHeight() - mSlideBottomMargin;
                        } else {
                            endY = startY;
                        }
                        Log.d("TAG", "onTouch() called with: startX = [" + startX + "], endX = [" + endX + "]");
                        Log.d("TAG", "onTouch() called with: startY = [" + startY + "], endY = [" + endY + "]");
                        // These animate the "x" and "y" properties directly through setX/setY, so
                        // mX and mY keep the last dragged values rather than the snapped ones.
                        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mFloatView, "x", startX, endX);
                        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mFloatView, "y", startY, endY);
                        // A fresh set replaces the field on every release, so cancelAnimator
                        // always targets the latest snap.
                        mAnimator = new AnimatorSet();
                        mAnimator.playTogether(animatorX, animatorY);
                        startAnimator();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are used because the view itself moves, so view-relative
                        // coordinates would shift under the finger. The delta is taken from the
                        // previous event, which is then stored as the next base.
                        changeX = event.getRawX() - lastX;
                        changeY = event.getRawY() - lastY;
                        newX = (int) (mFloatView.getX() + changeX);
                        newY = (int) (mFloatView.getY() + changeY);
                        mFloatView.updateXY(newX, newY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_DOWN:
                        // The press point serves both the tap test and the base for the first move
                        // delta.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        //按下的时候停止动画
                        cancelAnimator();
                        break;

                    default:
                        break;
                }
                // Consuming every event keeps the whole gesture coming to this listener, so clicks
                // reach the view only through callOnClick.
                return true;
            }
        });
    }

    /**
     * 启动吸附动画
     */
    private void startAnimator() {
        // The snap lasts 400 ms and slows as it nears the edge.
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.setDuration(400).start();
    }

    /**
     * 取消吸附动画
     */
    private void cancelAnimator() {
        // The null check covers a press before any release has created an animator.
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
    }
}
