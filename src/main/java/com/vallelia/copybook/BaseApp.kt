/*
 * Sets up the analytics SDK at application start: it always pre-initialises it, and fully
 * initialises it with debug logging off only if AppConfig.agreePolicy is already true.
 */
package com.vallelia.copybook

import android.app.Application

import com.blankj.utilcode.util.CopybookUtils
import com.dotools.umlibrary.UMPostUtils

import config.AppConfig

class BaseApp : Application()
{
	override fun onCreate()
	{
		super.onCreate()
		UMPostUtils.preInit(this, CopybookUtils.getAnalyticsAppKey(this), CopybookUtils.getAnalyticsChannel(this))
		//隐私政策同意后初始统计sdk
		if (AppConfig.agreePolicy)
		{
			UMPostUtils.setDebugLog(false)
			UMPostUtils.init(this, CopybookUtils.getAnalyticsAppKey(this), CopybookUtils.getAnalyticsChannel(this))
		}
	}
}
