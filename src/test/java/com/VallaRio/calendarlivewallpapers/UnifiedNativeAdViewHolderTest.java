/*
 * Inflates the ad_unified layout with no parent and checks that a UnifiedNativeAdViewHolder built
 * on it returns that layout's own ad_view view, the same object.
 */
package com.VallaRio.calendarlivewallpapers;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnifiedNativeAdViewHolderTest {

    @Test
    public void holderIsBuiltFromTheAdLayout() {
        View layout = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ad_unified, null);
        UnifiedNativeAdViewHolder holder = new UnifiedNativeAdViewHolder(layout);
        assertSame(layout.findViewById(R.id.ad_view), holder.getAdView());
    }
}
