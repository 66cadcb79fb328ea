/*
 * Main screen that shows a title from TitleUtils and sends taps on seven bottom-bar icons to
 * MainClickListener, each with its own index from 0 to 6.
 */
package com.vallelia.copybook

import click.MainClickListener

import com.blankj.utilcode.util.ClickUtils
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
		binding.tvMain.text = TitleUtils.getTitle(this)
		// The listener indices do not follow the icon names: ivBottomBar3 gets index 0 and
		// ivBottomBar1 index 2, so keep this mapping when reordering.
		ClickUtils.applySingleDebouncing(binding.ivBottomBar3, MainClickListener(this, DEFAULT_INDEX))
		// applySingleDebouncing drops repeated taps on the same view within its debounce window,
		// so a fast double tap reaches the listener once.
		ClickUtils.applySingleDebouncing(binding.ivBottomBar4, MainClickListener(this, 1))
		ClickUtils.applySingleDebouncing(binding.ivBottomBar1, MainClickListener(this, 2))
		ClickUtils.applySingleDebouncing(binding.ivBottomBar2, MainClickListener(this, 3))
		ClickUtils.applySingleDebouncing(binding.ivBottomBar6, MainClickListener(this, 4))
		ClickUtils.applySingleDebouncing(binding.ivBottomBar7, MainClickListener(this, 5))
		ClickUtils.applySingleDebouncing(binding.ivBottomBar5, MainClickListener(this, 6))
	}

	companion object
	{
		// Index given to ivBottomBar3; changing it changes what that icon passes to
		// MainClickListener.
		const val DEFAULT_INDEX = 0
	}
}
