/*
 * Wraps one host (a fragment, an activity or a plain context) and starts other activities from it.
 * newIntent() makes a fresh Intent, and the chained setCls, addParams and addFlag calls fill it.
 * forward() or forward(requestCode) then sends it. The class-taking overloads run that whole chain
 * in one call, while the Intent-taking ones send the given intent and leave mIntent alone. Sends
 * close the host activity's soft keyboard first, and branches test the fragment, then the
 * activity, then fall back to the context.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.loper7.base.R;

import java.io.Serializable;

/**
 * 参数传递及转发顺除
 *
 */
public class BackHelper {

    /**
     * Holds the intent being built; it stays null until newIntent() runs, so every builder call
     * and the argument-free forward() need newIntent() first.
     */
    private Intent mIntent;
    /**
     * Each constructor sets one of these three host fields and leaves the other two null.
     */
    private Fragment mFragment;
    private Activity mActivity;
    private Context mContext;

    public BackHelper(Activity activity) {
        this.mActivity = activity;
    }

    public BackHelper(Fragment fragment) {
        this.mFragment = fragment;
    }

    public BackHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Resolves to the fragment's activity, else the activity, else the context, the same priority
     * the other methods use.
     */
    public Context getContext() {
        return mFragment != null ? mFragment.getActivity() : (mActivity != null ? mActivity : mContext);
    }

    public BackHelper newIntent() {
        this.mIntent = new Intent();
        return this;
    }

    public BackHelper setCls(Class cls) {
        if (mFragment != null) {
            mIntent.setClass(mFragment.getActivity(), cls);
        } else if (mActivity != null) {
            mIntent.setClass(mActivity, cls);
        } else {
            mIntent.setClass(mContext, cls);
        }
        return this;
    }

    /**
     * Loads the class by its fully qualified name; if no such class is found the stack trace is
     * printed and the intent keeps whatever target it had.
     */
    public BackHelper setCls(String cls) {
        try {
            if (mFragment != null) {
                mIntent.setClass(mFragment.getActivity(), Class.forName(cls));
            } else if (mActivity != null) {
                mIntent.setClass(mActivity, Class.forName(cls));
            } else {
                mIntent.setClass(mContext, Class.forName(cls));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The first matching type picks the putExtra overload, so a String is stored as a String extra
     * rather than through the Serializable branch; a null value or a type matching no branch adds
     * nothing.
     */
    public BackHelper addParams(String key, Object value) {
        if (value instanceof String) {
            mIntent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            mIntent.putExtra(key, (int) value);
        } else if (value instanceof Serializable) {
            mIntent.putExtra(key, (Serializable) value);
        } else if (value instanceof Long) {
            mIntent.putExtra(key, (Long) value);
        } else if (value instanceof Float) {
            mIntent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            mIntent.putExtra(key, (Double) value);

        } else if (value instanceof Parcelable[]) {
            mIntent.putExtra(key, (Parcelable[]) value);
        }
        return this;
    }

    public BackHelper addFlag(int flag) {
        mIntent.addFlags(flag);
        return this;
    }

    /**
     * A context-only helper starts the activity without closing any keyboard.
     */
    public void forward() {
        if (mFragment != null) {
            KeyboardUtil.closeKeyboard(mFragment.getActivity());
            mFragment.startActivity(mIntent);
        } else if (mActivity != null) {
            KeyboardUtil.closeKeyboard(mActivity);
            mActivity.startActivity(mIntent);
        } else {
            mContext.startActivity(mIntent);
        }
    }

    public Intent getIntent() {
        return mIntent;
    }

    /**
     * Only fragment and activity hosts can receive a result; a context-only helper starts nothing
     * here.
     */
    public void forward(int requestCode) {
        if (mFragment != null) {
            KeyboardUtil.closeKeyboard(mFragment.getActivity());
            mFragment.startActivityForResult(mIntent, requestCode);
        } else if (mActivity != null) {
            KeyboardUtil.closeKeyboard(mActivity);
            mActivity.startActivityForResult(mIntent, requestCode);
        }
    }

    /**
     * Each of these overloads replaces the current intent, so extras or flags added earlier are
     * dropped.
     */
    public void forward(Class<?> cls) {
        newIntent().setCls(cls).forward();
    }

    public void forward(Class<?> cls, String key, Object value) {
        newIntent().setCls(cls).addParams(key, value).forward();
    }

    public void forward(Class<?> cls, String key, Object value, int requestCode) {
        newIntent().setCls(cls).addParams(key, value).forward(requestCode);
    }

    public void forward(Class<?> cls, int requestCode) {
        newIntent().setCls(cls).forward(requestCode);
    }

    /**
     * Finishes the helper's activity, or the fragment's; a context-only helper has neither and
     * finish() throws.
     */
    public void forwardAndFinish(Intent intent) {
        forward(intent);
        if (mFragment != null) {
            mFragment.getActivity().finish();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Unlike forward(), the Intent overloads have no context branch: they use the fragment when
     * set and the activity otherwise.
     */
    public void forward(Intent intent) {
        if (mFragment != null) {
            KeyboardUtil.closeKeyboard(mFragment.getActivity());
        } else {
            KeyboardUtil.closeKeyboard(mActivity);
        }
        if (mFragment != null) {
            mFragment.startActivity(intent);
        } else {
            mActivity.startActivity(intent);
        }
    }


    public void forward(Intent intent, int requestCode) {
        if (mFragment != null) {
            KeyboardUtil.closeKeyboard(mFragment.getActivity());
        } else {
            KeyboardUtil.closeKeyboard(mActivity);
        }
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The next activity is started first and the host activity finished after it.
     */
    public void forwardAndFinish(Class<?> cls) {
        newIntent().setCls(cls).forward();
        if (mFragment != null) {
            mFragment.getActivity().finish();
        } else {
            mActivity.finish();
        }
    }

    /**
     * Both animation methods take effect only when called right after startActivity or finish on
     * the same activity, as overridePendingTransition requires.
     */
    public static void executeForwardAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.bga_sbl_activity_forward_enter, R.anim.bga_sbl_activity_forward_exit);
    }

    public static void executeBackwardAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.bga_sbl_activity_backward_enter,
                R.anim.bga_sbl_activity_backward_exit);
    }


    /**
     * 返回
     */
    public void backward() {
        // Closes the keyboard before finishing the host activity; a context-only helper does
        // nothing.
        if (mFragment != null) {
            KeyboardUtil.closeKeyboard(mFragment.getActivity());
            mFragment.getActivity().finish();
        } else if (mActivity != null) {
            KeyboardUtil.closeKeyboard(mActivity);
            mActivity.finish();
        }
    }


}
