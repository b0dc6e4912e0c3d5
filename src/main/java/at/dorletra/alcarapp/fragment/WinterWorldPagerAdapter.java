/*
 * Feeds RimPagerAdapter six fixed rim pages from two parallel arrays: an image resource and a
 * title for each position. Titles are shown in upper case, and every page gets the same brand text
 * and a logo id of 0.
 */
package at.dorletra.alcarapp.fragment;

import com.dotzmag.R;

public class WinterWorldPagerAdapter extends RimPagerAdapter {

	@Override
	public int getRimCount() {
		// imageIds sets the count, so titles must keep the same length and order or getRimName
		// goes out of range.
		return imageIds.length;
	}

	@Override
	protected int getRimImage(int pos) {
		return imageIds[pos];
	}

	@Override
	protected String getRimName(int pos) {
		return titles[pos].toUpperCase();
	}

	@Override
	protected String getBrandText(int pos) {
		return "DOTZ";
	}

	@Override
	protected int getLogoImage(int pos) {
		// Returns 0 for every page; how 0 is handled is left to RimPagerAdapter.
		return 0;
	}

	private int[] imageIds = {R.drawable.dotz_pic_winter_world1,
			R.drawable.dotz_pic_winter_world2,
			R.drawable.dotz_pic_winter_world3,
			R.drawable.dotz_pic_winter_world4,
			R.drawable.dotz_pic_winter_world5,
			R.drawable.dotz_pic_winter_world6};

	private String[] titles = {
			"SP5 black edt.",
			"CP5",
			"SP5 dark",
			"Revvo black edt.",
			"Mugello dark",
			"Shift pinstripe red"
	};
	
}
