package com.zalradex.common.adapter

import com.zalradex.home.adpter.HomePagerAdapter

/** Pages of fragments with their tab titles: the same adapter as the home tabs'. */
typealias MainPagerAdapter = HomePagerAdapter
