/*
 * Process-wide register of open activities, kept as a stack with the most recently added one on
 * top. Activities enter through addActivity. They leave through removeActivity or through the
 * finish methods, which also call finish on them. AppExit finishes every activity and then ends
 * the process.
 */
package com.zenreren.aikfc.base.base

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import java.util.Stack

/**
 * activity 管理类
 */
object AppManager {

    private val activityStack = Stack<AppCompatActivity>()

    fun addActivity(activity: AppCompatActivity) {
        activityStack.push(activity)
    }

    /**
     * 获取当前Activity
     */
    fun currentActivity(): AppCompatActivity {
        // lastElement throws when the stack is empty, so this needs at least one added activity.
        return activityStack.lastElement()
    }

    /**
     * 结束当前Activity
     */
    fun finishCurrentActivity() {
        // pop takes the top entry off the stack and also throws when the stack is empty.
        activityStack.pop().finish()
    }

    fun removeActivity(activity: AppCompatActivity?) {
        activity?.let {
            activityStack.remove(it)
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param activity activity
     */
    fun finishActivity(activity: AppCompatActivity?) {
        activity?.let {
            activityStack.remove(activity)
            // An activity that is already finishing is not finished a second time.
            if (!it.isFinishing)
                it.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     *
     * @param cls class
     */
    fun finishActivity(cls: Class<*>) {
        // iterate over a copy, finishActivity removes from the stack
        for (activity in activityStack.toList()) {
            // Matches only the exact runtime class, so subclasses of cls are left running.
            if (activity.javaClass == cls) {
                finishActivity(activity)
            }
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        for (i in activityStack.indices) {
            if (activityStack[i] == null) {
                continue
            }
            activityStack[i].finish()
        }
        activityStack.clear()
    }


    // 退出应用程序
    fun AppExit(context: Context) {
        try {
            finishAllActivity()
            val activityMgr =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            activityMgr.killBackgroundProcesses(context.getPackageName())
            // Background processes of this package are killed, then the VM exits. Any exception
            // along the way is only printed.
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
