/*
 * Three-page walkthrough in a ViewPager. IntroPagerAdapter inflates one intro layout per page. A
 * row of dot TextViews marks the current page and is rebuilt by updateDots, which
 * HowToUsePageListener drives. The Next and Skip buttons call next and skip. Pressing Next on the
 * last page, or pressing Skip, opens Video_start and finishes this screen.
 */
package inc.star.videodownloader.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import inc.star.videodownloader.R;

public class HowToUse extends AppCompatActivity {
    ViewPager viewPager;
    LinearLayout dotsLayout;
    Button skipButton;
    Button nextButton;
    IntroPagerAdapter adapter;
    int[] introLayouts;
    TextView[] dots;

    public class IntroPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return HowToUse.this.introLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the inflated view itself as the page key, so a plain
            // identity check is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflates the page's layout without attaching it, adds it to the pager itself, and
            // returns the view as the page key, which destroyItem later removes.
            this.inflater = (LayoutInflater) HowToUse.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = this.inflater.inflate(HowToUse.this.introLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Built when the activity object is constructed, before onCreate, so it already exists when
     * onCreate registers it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new HowToUsePageListener(this);

    /**
     * Rebuilds every dot on each call instead of recolouring the old ones. Both colour arrays are
     * indexed by currentPage, so each needs an entry for every page. Example: on page 1 of 3, all
     * three dots get notActive[1], then dot 1 gets active[1].
     */
    final void updateDots(int currentPage) {
        int[] notActive = getResources().getIntArray(R.array.dot_on_page_not_active);
        int[] active = getResources().getIntArray(R.array.dot_on_page_active);
        this.dots = new TextView[this.introLayouts.length];
        this.dotsLayout.removeAllViews();
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i] = new TextView(this);
            this.dots[i].setTextSize(100.0f);
            this.dots[i].setText(Html.fromHtml("¯"));
            this.dotsLayout.addView(this.dots[i]);
            this.dots[i].setTextColor(notActive[currentPage]);
        }
        if (this.dots.length > 0) {
            this.dots[currentPage].setTextColor(active[currentPage]);
        }
    }

    /**
     * Position next to the current one: direction 1 gives the next page, -1 the previous one.
     */
    private int getNextPosition(int direction) {
        return this.viewPager.getCurrentItem() + direction;
    }

    /**
     * Calling finish keeps the walkthrough out of the back stack, so Back from Video_start does
     * not return here.
     */
    private void openVideoStart() {
        startActivity(new Intent(this, Video_start.class));
        finish();
    }

    /**
     * With three pages, Next on page 2 computes 3, which is not less than 3, so it opens
     * Video_start instead of paging.
     */
    public void next(View v) {
        int next = getNextPosition(1);
        if (next < this.introLayouts.length) {
            this.viewPager.setCurrentItem(next);
        } else {
            openVideoStart();
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_how_to_use);
        this.skipButton = (Button) findViewById(R.id.skip);
        this.nextButton = (Button) findViewById(R.id.next);
        this.viewPager = (ViewPager) findViewById(R.id.view_pager);
        this.dotsLayout = (LinearLayout) findViewById(R.id.layoutBars);
        // The array order is the page order. Its length sets the page count for the adapter, the
        // dots and next.
        this.introLayouts = new int[]{R.layout.intro_screen1, R.layout.intro_screen2, R.layout.intro_screen3};
        this.adapter = new IntroPagerAdapter();
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        // Draws the initial dots, since the page listener fires only when the page changes.
        updateDots(0);
    }

    /**
     * Leaves the walkthrough from any page and goes straight to Video_start.
     */
    public void skip(View v) {
        openVideoStart();
    }
}
