package com.vallelia.copybook

import android.app.Application

import com.blankj.utilcode.util.b_2
import com.dotools.umlibrary.UMPostUtils

import config.AppConfig

class BaseApp : Application()
{
	override fun onCreate()
	{
		super.onCreate()
		// Pre-initialisation runs on every launch, before and regardless of the policy check
		// below.
		UMPostUtils.preInit(this, b_2.D(this), b_2.C(this))
		//隐私政策同意后初始统计sdk
		if (AppConfig.agreePolicy)
		{
			UMPostUtils.setDebugLog(false)
			UMPostUtils.init(this, b_2.D(this), b_2.C(this))
		}
	}
}
