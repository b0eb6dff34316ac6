/*
 * Supplies a fragment pager with one page per fragment class name in the given array, creating
 * each page from its class name.
 */
package ljf.mob.com.longjuanfeng.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagersAdapter extends FragmentPagerAdapter {
	
	private String[] className;
	private Context mContext;

	//构造器方法
	public TabPagersAdapter(FragmentManager fm, Context context,
							String[] array) {
		super(fm);
		mContext = context;
		className = array;
	}

	@Override
	public Fragment getItem(int arg0) {
		// Fragment.instantiate needs a public no-argument constructor in each named class, and an
		// index beyond the array throws.
		return Fragment.instantiate(mContext, className[arg0]);
	}

	@Override
	public int getCount() {
		return className.length;
	}


}
