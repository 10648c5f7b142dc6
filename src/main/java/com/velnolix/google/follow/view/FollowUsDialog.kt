package com.velnolix.google.follow.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velnolix.basekt.view.BaseDialogFragment
import com.velnolix.google.databinding.DialogFollowUsBinding
import followus.FollowUsClickListener

class FollowUsDialog : BaseDialogFragment<DialogFollowUsBinding>() {
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // The second argument tells the shared listener which control was tapped: 0 close (vw_close),
        // 1 subscribe (tv_subscribe), 2 follow (tv_follow).
        dataBinding!!.starIcon.setOnClickListener(FollowUsClickListener(this, 0))
        dataBinding!!.followButton.setOnClickListener(FollowUsClickListener(this, 1))
        dataBinding!!.subscribeButton.setOnClickListener(FollowUsClickListener(this, 2))
    }

}
