/*
 * Page listener for the HowToUse pager that reacts only to page selection. It updates the dots. On
 * the last page, index introLayouts.length - 1, it relabels the next button "start" and hides
 * skip. Every other page restores the next label and shows skip.
 */
package inc.star.videodownloader.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import inc.star.videodownloader.R;

class HowToUsePageListener implements ViewPager.OnPageChangeListener {
    final HowToUse activity;

    HowToUsePageListener(HowToUse activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.updateDots(i);

        if (i == activity.introLayouts.length - 1) {
            activity.nextButton.setText("start");
            activity.skipButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setText(activity.getString(R.string.next));
            activity.skipButton.setVisibility(View.VISIBLE);
        }
    }
}
