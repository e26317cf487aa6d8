/*
 * Switches which fragment from a fixed list is visible in one container, keeping all of them added
 * and toggling hide and show. FragmentState carries the manager, the list, the container, the
 * animations and the current index between calls, so showFragment must receive the same state
 * object each time. The first switch adds every fragment, and each switch is committed as its own
 * back-stack entry.
 */
package com.peldalix.client.kit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher
{
	public static void showFragment(FragmentState state, int index)
	{

		state.index = index;

		// An index equal to the current one does nothing, so re-selecting a tab creates no
		// transaction.
		if(state.fragments == null || state.currentIndex == state.index || state.index > state.fragments.size())
			return;

		state.transaction = state.manager.beginTransaction();

		if(state.exitAnimation != 0)
			state.transaction.setCustomAnimations(state.enterAnimation, state.exitAnimation);

		// The attached flag makes the add loop run once, on the first switch.
		if(!state.attached)
		{
			for(Fragment t : state.fragments)
			{
				state.transaction.add(state.containerId, t);
			}

			state.attached = true;
		}

		state.transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		state.transaction.addToBackStack(null);

		// All fragments are hidden and then only the one at index is shown, within a single
		// transaction.
		hideAll(state.transaction, state.fragments);

		state.currentIndex = state.index;

		for(int i = 0; i < state.fragments.size(); i++)
		{
			if(state.index != i)
				continue;

			state.transaction.show(state.fragments.get(i));
			break;
		}

		state.transaction.commit();
	}

	private static void hideAll(FragmentTransaction transaction, List<Fragment> fragments)
	{
		for(Fragment f : fragments)
		{
			if(f != null)
				transaction.hide(f);
		}
	}

	public static class FragmentState
	{
		int currentIndex = -1;

		public int index = 0;

		boolean attached = false;

		int enterAnimation = 0;
		int exitAnimation = 0;

		FragmentManager manager;
		List<Fragment> fragments;
		int containerId;

		FragmentTransaction transaction;

		/**
		 * A non-null activity takes priority. Pass null for the activity to use the fragment's
		 * child manager instead.
		 */
		public FragmentState(FragmentActivity activity, Fragment fragment, List<Fragment> fragments, int containerId)
		{
			if (activity != null)
				this.manager = activity.getSupportFragmentManager();
			else
				this.manager = fragment.getChildFragmentManager();

			this.fragments = fragments;
			this.containerId = containerId;

		}

	}

}
