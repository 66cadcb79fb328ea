package com.vallelia.copybook

import click.MainClickListener

import com.blankj.utilcode.util.e_2
import com.vallelia.copybook.base.BaseActivity
import com.vallelia.copybook.databinding.ActivityMainBinding

import title.TitleUtils

class MainActivity : BaseActivity<ActivityMainBinding>()
{
	override fun init()
	{

	}

	override fun initViews()
	{
		binding.titleText.text = TitleUtils.getTitle(this)
		// The listener indices do not follow the icon names: thirdIcon gets index 0 and firstIcon
		// index 2, so keep this mapping when reordering.
		e_2.a(MainClickListener(this, DEFAULT_INDEX), binding.thirdIcon)
		e_2.a(MainClickListener(this, 1), binding.fourthIcon)
		e_2.a(MainClickListener(this, 2), binding.firstIcon)
		e_2.a(MainClickListener(this, 3), binding.secondIcon)
		e_2.a(MainClickListener(this, 4), binding.sixthIcon)
		e_2.a(MainClickListener(this, 5), binding.seventhIcon)
		e_2.a(MainClickListener(this, 6), binding.fifthIcon)
	}

	companion object
	{
		const val DEFAULT_INDEX = 0
	}
}
