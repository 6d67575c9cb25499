/*
 * Base class for the app's tab fragments. It pushes child pages onto the fragment manager's back
 * stack, pops them again, and keeps the action bar title in step. nextPage adds a page under its
 * tag and records the tag in fragmentTags. popForFragment and setActionbarType then branch on the
 * concrete subclass and on the last recorded tag, matching it against back stack entry names.
 * fragmentTags is kept beside the back stack, so pages pushed or popped outside these methods are
 * not reflected in it. onCreate must run before any other method, because they all use main and
 * fragmentManager.
 */
package com.zalberex.e7linecloud.view.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalberex.e7linecloud.E7lineApplication;
import com.zalberex.e7linecloud.R;
import com.zalberex.e7linecloud.Tag;
import com.zalberex.e7linecloud.view.activity.MainActivity;
import com.zalberex.e7linecloud.view.fragment.GoodsFragment;
import com.zalberex.e7linecloud.view.fragment.GoodsSubFragment;
import com.zalberex.e7linecloud.view.fragment.ShoppingFragment;
import com.zalberex.e7linecloud.view.fragment.UserAccountFragment;
import com.zalberex.e7linecloud.view.fragment.WeekFragment;

import java.util.LinkedList;

public class BaseFragment extends Fragment {
    /**
     * Host activity, taken from getActivity() in onCreate; pages and pops use it to switch the
     * action bar between its plain state and its back-button state.
     */
    public MainActivity main;
    /**
     * The manager that holds this fragment (getFragmentManager, not the child manager), so pages
     * are added beside this fragment on the same back stack.
     */
    FragmentManager fragmentManager;
    /**
     * Tags pushed through nextPage, newest last. A tag equal to the current last one is not added
     * again, so two pushes of "A" leave two back stack entries but only one list entry.
     */
    public LinkedList<String> fragmentTags = new LinkedList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires MainActivity as the host; any other host throws ClassCastException
        // here.
        main = (MainActivity) getActivity();
        fragmentManager = getFragmentManager();
    }

    protected int getFgCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    /**
     * Back stack entry names equal the tags given to nextPage, because addToBackStack is called
     * with the same tag.
     */
    protected String getFgTag(int index) {
        FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(index);
        return backStackEntry.getName();
    }

    public void nextPage(String tag, Fragment fragment, int placeId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add rather than replace keeps the current page beneath the new one, so popping shows it
        // again.
        transaction.add(placeId, fragment, tag);
        transaction.addToBackStack(tag);
        // commitAllowingStateLoss lets the push go through even after the activity has saved its
        // state. The commit runs later, so the back stack does not yet hold the new entry when
        // this method returns.
        transaction.commitAllowingStateLoss();
        if (fragmentTags.size() > 0) {
            if (!tag.equals(fragmentTags.getLast()))
                fragmentTags.add(tag);
        } else {
            fragmentTags.add(tag);
        }
        // Only the About, User and Search tags change the action bar here; any other tag leaves it
        // as it was.
        if (tag.equals(Tag.About.toString())){
            main.setActionbarState(true, getString(R.string.about));
        } else if (tag.equals(Tag.User.toString())){
            main.setActionbarState(true, getString(R.string.about_e7line));
        } else if (tag.equals(Tag.Search.toString())){
            main.setActionbarState(true, getString(R.string.search_all_goods));
        }

    }

    /**
     * Pops the newest page of this tab. It returns true when the last tag is one of the tab's
     * status tags (network, progress, login temp), which are left in place, or when the tag list
     * is empty. It returns false after a normal pop, or when no back stack entry carries the last
     * tag. UserAccountFragment never returns true with a non-empty list, and subclasses other than
     * the four handled always return false.
     */
    public boolean popForFragment() {
        boolean popOne = false;

        if (this instanceof ShoppingFragment) {
            if (fragmentTags.size() > 0) {
                // The last tag is popped only if an entry with that name is on the back stack; if
                // none matches, nothing is popped and the tag stays in the list.
                for (int i = 0; i < getFgCount(); i++) {
                    if (getFgTag(i).equals(fragmentTags.getLast())) {

                        if (Tag.ShoppingNetwork.toString().equals(fragmentTags.getLast())
                                || Tag.ShoppingProgress.toString().equals(fragmentTags.getLast())
                                || Tag.ShoppingLogintemp.toString().equals(fragmentTags.getLast())) {
                            popOne = true;
                        } else {
                            // The inclusive pop removes the matching entry and every entry above
                            // it.
                            fragmentManager.popBackStackImmediate(fragmentTags.getLast(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTags.removeLast();
                        }
                        break;
                    }
                }
                setActionbarType();
                return popOne;
            }
        } else if (this instanceof UserAccountFragment) {
            if (fragmentTags.size() > 0) {
                for (int i = 0; i < getFgCount(); i++) {
                    if (getFgTag(i).equals(fragmentTags.getLast())) {
                        fragmentManager.popBackStackImmediate(fragmentTags.getLast(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fragmentTags.removeLast();
                        break;
                    }
                }
                setActionbarType();
                return popOne;
            }
        } else if (this instanceof WeekFragment) {
            if (fragmentTags.size() > 0) {
                for (int i = 0; i < getFgCount(); i++) {
                    if (getFgTag(i).equals(fragmentTags.getLast())) {
                        // The week tab also treats ShoppingLogintemp as a status tag.
                        if (Tag.WeekNetwork.toString().equals(fragmentTags.getLast())
                                || Tag.WeekProgress.toString().equals(fragmentTags.getLast())
                                || Tag.ShoppingLogintemp.toString().equals(fragmentTags.getLast())) {
                            popOne = true;
                        } else {
                            fragmentManager.popBackStackImmediate(fragmentTags.getLast(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            fragmentTags.removeLast();
                        }

                        break;
                    }
                }
                setActionbarType();
                return popOne;
            }

        } else if (this instanceof GoodsFragment) {
            if (fragmentTags.size() > 0) {
                // Search is not popped from the back stack here. GoodsFragment removes it through
                // popSubFragmentType, and the tag is dropped from the list without scanning the
                // back stack.
                if (Tag.Search.toString().equals(fragmentTags.getLast())) {
                    GoodsFragment goodsFragment = (GoodsFragment) this;
                    goodsFragment.popSubFragmentType(Tag.Search.toString());
                    fragmentTags.removeLast();
                } else {
                    for (int i = 0; i < getFgCount(); i++) {
                        if (getFgTag(i).equals(fragmentTags.getLast())) {
                            if (Tag.GoodsNetwork.toString().equals(fragmentTags.getLast())) {
                                popOne = true;
                            } else {
                                fragmentManager.popBackStackImmediate(fragmentTags.getLast(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                fragmentTags.removeLast();
                            }
                            break;
                        }
                    }
                }
                setActionbarType();
                return popOne;
            }
        } else {
            return false;
        }

        // Reached only when one of the four handled subclasses has an empty tag list.
        return true;
    }

    /**
     * Resets the action bar to the tab's own title. For UserAccountFragment and GoodsFragment it
     * then switches to a back-button title when the last tag names a known sub page.
     */
    public void setActionbarType() {
        if (this instanceof ShoppingFragment) {
            main.setActionbarState(false, getString(R.string.shopping));
            for (int i = 0; i < getFgCount(); i++) {
                if (fragmentTags.size() > 0
                    && (Tag.ShoppingNetwork.toString().equals(fragmentTags.getLast())
                        || Tag.ShoppingProgress.toString().equals(fragmentTags.getLast())
                        || Tag.ShoppingLogintemp.toString().equals(fragmentTags.getLast()))){
                    main.setActionbarState(false, getString(R.string.shopping));
                    break;
                }
            }
        } else if (this instanceof UserAccountFragment) {

            main.setActionbarState(false, getString(R.string.personal));
            // About or Order get their own title only while the last tag is still on the back
            // stack; otherwise the personal title stays.
            for (int i = 0; i < getFgCount(); i++) {
                if (fragmentTags.size() > 0
                        && getFgTag(i).equals(fragmentTags.getLast())) {
                    if (fragmentTags.getLast().equals(Tag.About.toString())){
                        main.setActionbarState(true, getString(R.string.about));
                    } else if (fragmentTags.getLast().equals(Tag.Order.toString())){
                        main.setActionbarState(true, getString(R.string.order_record));
                    }
                    break;
                }
            }

        } else if (this instanceof GoodsFragment) {
            main.setActionbarState(false, getString(R.string.product));
            // The keyboard is hidden every time the goods tab title is reset.
            E7lineApplication.actyHidekeyboard(main);
            if (fragmentTags.size() > 0) {
                if (fragmentTags.getLast().equals(Tag.Search.toString())) {
                    main.setActionbarState(true, getString(R.string.search_all_goods));
                }
            }

        } else if (this instanceof WeekFragment) {
            main.setActionbarState(false, getString(R.string.week));
        }

    }

    /**
     * Refreshes the given fragment by calling its own loader method; any type not listed is
     * ignored.
     */
    public void reLoad(Fragment fragment) {
        if (fragment instanceof WeekFragment) {
            ((WeekFragment) fragment).fetchData();
        } else if (fragment instanceof GoodsFragment) {
            ((GoodsFragment) fragment).readFragment();
        } else if (fragment instanceof GoodsSubFragment) {
            ((GoodsSubFragment) fragment).fetchData();
        } else if (fragment instanceof ShoppingFragment) {
            ((ShoppingFragment) fragment).fetchData();
        } else if (fragment instanceof UserAccountFragment) {
            ((UserAccountFragment) fragment).fetchData();
        }

    }

    /**
     * Pops the entry named tag together with all entries above it, but removes only the first list
     * entry equal to tag from fragmentTags.
     */
    public void popFragmentType(String tag) {
        fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTags.remove(tag);
    }



}
