// Stand-in for the filing-number (ICP) screen of the outside library com.dotools.dtcommon: a
// plain screen that shows the app's filing number.
package com.dotools.dtcommon.privacy

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class ICPActivity : Activity()
{
	override fun onCreate(savedInstanceState : Bundle?)
	{
		super.onCreate(savedInstanceState)
		setContentView(TextView(this).apply { text = "京ICP备18003326号-11A" })
	}
}
