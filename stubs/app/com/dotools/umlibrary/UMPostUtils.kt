// Stand-in for the outside analytics wrapper com.dotools.umlibrary.UMPostUtils (no registry
// serves it): it sends nothing anywhere and only keeps, in memory, what the app tells it.
package com.dotools.umlibrary

import android.content.Context

object UMPostUtils
{
	var appKey : String? = null
	var channel : String? = null
	var initialized = false
	var debugLogEnabled = false
	var policyGranted : Boolean? = null
	val events = mutableListOf<String>()

	fun preInit(context : Context, appKey : String?, channel : String?)
	{
		this.appKey = appKey
		this.channel = channel
	}

	fun init(context : Context, appKey : String?, channel : String?)
	{
		preInit(context, appKey, channel)
		initialized = true
	}

	fun setDebugLog(debugLog : Boolean)
	{
		debugLogEnabled = debugLog
	}

	fun onEvent(context : Context, event : String)
	{
		events.add(event)
	}

	fun submitPolicyGrant(context : Context, granted : Boolean)
	{
		policyGranted = granted
	}
}
