/*
 * Each read or write of agreePolicy goes straight to SPUtils, with no cached copy, and reads give
 * false until the value is set.
 */
package config

import com.blankj.utilcode.util.SPUtils

/**
 * Settings kept in the app's shared preferences, so they survive a restart.
 */
object AppConfig
{
	var agreePolicy : Boolean
		get() = SPUtils.getInstance().getBoolean("agree_policy", false)
		set(value) = SPUtils.getInstance().put("agree_policy", value)
}
