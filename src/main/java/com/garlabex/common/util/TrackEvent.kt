package com.garlabex.common.util

/**
 * Each string value is the event key itself, and a constant's name can differ from its value.
 * Renaming a constant leaves the key unchanged, while editing a value produces a different key.
 * Every value in this object is distinct.
 */
object TrackEvent {

    // 聊天界面
    const val CHAT_TAB_SELECTED: String = "chat_tab_selected"
    const val INVITE_FRIEND: String = "invite_friend"
    const val JOIN_CHAT_WITH_WEBCODE: String = "join_chat_with_webcode"
    /**
     * The name and value differ here, since the key is "chat_tab_get_message_btn".
     * WELCOME_MSG_GET_MESSAGE_BTN below has the same description but its own key, so the two are
     * not interchangeable.
     */
    const val GET_ANONYMOUS_MESSAGE_BTN_CLICKED: String = "chat_tab_get_message_btn"//获得匿名消息按钮点击事件

    // 隐私界面
    const val ME_TAB_SELECTED: String = "me_tab_selected"
    const val SHARE_PROFILE_TO_SNAP: String = "share_profile_to_snap"
    const val SHARE_PROFILE_TO_INSTAGRAM: String = "share_profile_to_instagram"
    const val LOGIN: String = "login"
    const val LOGOUT: String = "logout"

    // 用户界面
    const val BLOCK_USER: String = "block_user"
    const val REPORT_USER: String = "report_user"

    // 消息界面
    const val REVEAL_IDENTITY: String = "reveal_identity"
    /**
     * The key names Snap specifically, although the constant name is generic.
     */
    const val SHARE_MESSAGE_BTN: String = "share_message_to_snap"//分享消息按钮点击事件
    const val SEND_MESSAGE: String = "send_message"
    const val FRIEND_REQUEST: String = "friend_request"//添加朋友
    const val WELCOME_MSG_GET_MESSAGE_BTN: String = "welcome_msg_get_message_btn"//获得匿名消息按钮点击事件


    // 游戏按钮
    const val PLAY_POLL_BTN_CLICKED: String = "play_poll_btn_clicked"
    const val POLL_IMAGE_SUBMISSION_FAILED: String = "poll_image_submission_failed"
    const val POLL_ANSWER_SUBMISSION_FAILED: String = "poll_answer_submission_failed"

    // 游戏回答界面
    const val COPY_LINK_BTN_CLICKED: String = "copy_link_btn_clicked"
    /**
     * This is distinct from INVITE_FRIEND ("invite_friend"). Its key is
     * "poll_waiting_invite_friend_btn", so the two count separately.
     */
    const val INVITE_FRIEND_BTN_CLICKED: String = "poll_waiting_invite_friend_btn"
    const val SKIP_QUESTION_BTN_CLICKED: String = "skip_question_btn_clicked"
    const val SHUFFLE_ANSWER_BTN_CLICKED: String = "shuffle_answer_btn_clicked"
    const val POLL_ANSWER_SELECTED: String = "poll_answer_selected"
    const val SHARE_POLL_IMAGE_TO_SNAP: String = "share_poll_image_to_snap"

    // 联系人权限
    const val UPLOAD_CONTACTS: String = "upload_contacts"
    
    //高级会员
    /**
     * 首页轮播点击 - 弹窗展示
     * 完善信息 - 点击完善
     */
    const val addAlbum_swipeDrive_popup = "addAlbum_swipeDrive_popup"

    /**
     * 首页轮播点击 - 弹窗展示 - 点击CTA按钮
     * 完善信息 - 点击完善 - 点击上传图片
     */
    const val addAlbum_swipeDrive_ctaClicked = "addAlbum_swipeDrive_ctaClicked"

    /**
     * 个人主页图片添加按钮 - 点击
     * 我的主页图片添加点击
     */
    const val addAlbum_btn_clicked = "addAlbum_btn_clicked"

    /**
     * 个人主页图片添加按钮 - 展示
     * 我的主页图片添加展示
     */
    const val addAlbum_btn_viewed = "addAlbum_btn_viewed"
    
    /**
     * 导航页-滑动页-显示
     * 导航页-滑动页-显示
     */
    const val swipe_featureEdu_show = "swipe_featureEdu_show"

    /**
     * 导航页-滑动页-用户选择某一个偏好之后
     * 导航页-滑动页-用户选择某一个偏好之后
     */
    const val swipe_featureEdu_genderPref_selected = "swipe_featureEdu_genderPref_selected"

    
    /**
     * 导航页-滑动页-滑动页消失
     * 导航页-滑动页-滑动页消失
     */
    const val swipe_featureEdu_dismissed = "swipe_featureEdu_dismissed"

    
    /**
     * 导航页-上传图片页-展示(用户第一次进入滑动页，优先跳回滑动页)
     * 导航页-上传图片页-展示(用户第一次进入滑动页，优先跳回滑动页)
     */
    const val swipe_img_upload_viewed_swipe_onboarding = "swipe_img_upload_viewed_swipe_onboarding"
    
    
    /**
     * 导航页-上传图片页-展示(可选)(以下两种情况：头像或图片一个都没有的用户点击滑动页上的按钮、点击tab跳回滑动页)
     * 导航页-上传图片页-展示(可选)(以下两种情况：头像或图片一个都没有的用户点击滑动页上的按钮、点击tab跳回滑动页)
     */
    const val swipe_img_upload_viewed_optional = "swipe_img_upload_viewed_optional"
    
    
    
    /**
     * 导航页-上传图片页-用户选择跳过
     * 导航页-上传图片页-用户选择跳过
     */
    const val swipe_img_upload_skip = "swipe_img_upload_skip"
    
    /**
     * 滑动页
     * 滑动页
     */
    const val swipe_locationPopup_show = "swipe_locationPopup_show"
    
    /**
     * 滑动页-地理位置弹窗用户点击CTA按钮
     * 滑动页-地理位置弹窗用户点击CTA按钮
     */
    const val swipe_locationPopup_clickedCTA = "swipe_locationPopup_clickedCTA"
    
    
    /**
     * 聊天列表leaderboard（公屏顶部栏）-用户点击进入某个房间
     * 聊天列表leaderboard（公屏顶部栏，俗称的leaderboard）-用户点击进入某个房间
     */
    const val leaderboard_joinRoom = "leaderboard_joinRoom"
    
    /**
     * 聊天列表leaderboard（公屏顶部栏）-用户点击查看用户主页
     * 聊天列表leaderboard（公屏顶部栏，俗称的leaderboard）-用户点击查看用户主页
     */
    const val leaderboard_openProfile = "leaderboard_openProfile"
    /**
     * 聊天界面leaderboard（弹窗，根据礼物排名）-用户点击进入某个房间
     * 聊天界面leaderboard（弹窗，根据礼物排名）-用户点击进入某个房间
     */
    const val leaderboard_entryClick = "leaderboard_entryClick"

    const val profile_openProfile = "profile_openProfile"
    
    /**
     * 聊天列表-点击关注按钮
     * 聊天列表-点击关注按钮
     */
    const val follow_messageClick = "follow_messageClick"
    
    /**
     * 聊天室-收到礼物后用户点击礼物查看详情
     * 聊天室-收到礼物后用户点击礼物查看详情
     */
    const val gift_TapToOpenClick = "gift_TapToOpenClick"
    
    /**
     * 聊天室-点击 gift icon 发出一个礼物
     * 聊天室-点击 gift icon 发出一个礼物
     */
    const val gift_IconClick = "gift_IconClick"
    
    /**
     * 聊天室-上麦被拒绝
     * 聊天室-上麦被拒绝
     */
    const val room_joinAudioRoomFail = "room_joinAudioRoomFail"
    
    /**
     * 开始录屏
     * 开始录屏
     */
    const val room_startScreenRecord = "room_startScreenRecord"
    
    /**
     * 结束录屏
     * 结束录屏
     */
    const val room_endScreenRecord = "room_endScreenRecord"
    
    
    /**
     * 聊天界面-点击权限变更
     * 聊天界面-点击权限变更
     */
    const val room_changePrivacyClick = "room_changePrivacyClick"
    
    /**
     * 弹窗展示（选择设置权限弹窗）
     * 弹窗展示（选择设置权限弹窗）
     */
    const val room_changePrivacyPopupShow = "room_changePrivacyPopupShow"
    
    /**
     * 提交修改权限请求
     * 提交修改权限请求
     */
    const val room_changePrivacyConfirm = "room_changePrivacyConfirm"

    
    /**
     * 聊天列表-创建房间(+)按钮点击
     * 聊天列表-创建房间(+)按钮点击
     */
    const val room_createClick = "room_createClick"

    
    /**
     * 聊天界面-点击随机房间名
     * 聊天界面-点击随机房间名
     */
    const val room_randomTitleClick = "room_randomTitleClick"

    
    const val record_start_exception = "record_start_exception"
    
    
    
    /**
     * The phoneRequest keys use camelCase with no category prefix, unlike the category_action keys
     * around them. Their exact casing is part of the key.
     */
    const val phoneRequestShow = "phoneRequestShow"

    /**
     * 在第五个界面点击开始查找按钮
     * 在第五个界面点击开始查找按钮
     */
    const val phoneRequestClickVerify = "phoneRequestClickVerify"

    const val phoneRequestVerified = "phoneRequestVerified"

    /**
     * 在最后一个弹窗点击关闭按钮
     * 在最后一个弹窗点击关闭按钮
     */
    const val phoneRequestDismiss = "phoneRequestDismiss"

    /**
     * 出现最后一个弹窗前的弹窗
     * 出现最后一个弹窗前的弹窗
     */
    const val phoneRequestButtonShow = "phoneRequestButtonShow"

    
    /**
     * 退回第一个界面
     * 退回第一个界面
     */
    const val recover_notFindAccount = "recover_notFindAccount"    
    

    /**
     * 第一步点击跳过按钮
     * 第一步点击跳过按钮
     */
    const val contacts_onboardingClickSkip = "contacts_onboardingClickSkip"

    /**
     * 第二步点击确定按钮
     * 第二步点击确定按钮
     */
    const val contacts_onboardingConfirmSkip = "contacts_onboardingConfirmSkip"

    /**
     * Find Friends 功能界面下，出现权限弹窗
     * Find Friends 功能界面下，出现权限弹窗
     */
    const val contacts_viewFindFriends = "contacts_viewFindFriends"

    /**
     * Find Friends 功能界面下，点击弹窗 Find Friends 按钮
     * Find Friends 功能界面下，点击弹窗 Find Friends 按钮
     */
    const val contacts_clickFindFriends = "contacts_clickFindFriends"

    /**
     * 真实权限请求出现
     * 真实权限请求出现
     */
    const val contacts_realRequestShow = "contacts_realRequestShow"

    /**
     * 真实权限请求中点击允许按钮
     * 真实权限请求中点击允许按钮
     */
    const val contacts_realRequestClickOK = "contacts_realRequestClickOK"

    /**
     * 假的权限请求出现
     * 假的权限请求出现
     */
    const val contacts_fakeRequestShow = "contacts_fakeRequestShow"

    /**
     * 假的权限请求中点击允许按钮
     * 假的权限请求中点击允许按钮
     */
    const val contacts_fakeRequestClickOK = "contacts_fakeRequestClickOK"

    /**
     * 权限请求被拒绝后，点击 I understand, denied
     * 权限请求被拒绝后，点击 I understand, denied
     */
    const val contacts_deniedRequestShow = "contacts_deniedRequestShow"

    /**
     * 点击 I understand, denied 后，点击 Provide your contacts 按钮
     * 点击 I understand, denied 后，点击 Provide your contacts 按钮
     */
    const val contacts_deniedRequestGoToSettings = "contacts_deniedRequestGoToSettings"

    /**
     * 权限转换
     * 权限转换
     */
    const val contacts_syncToServer = "contacts_syncToServer"

    /**
     * 检查是否请求了权限
     * 检查是否请求了权限
     */
    const val contacts_onboardingCheckedContactAccess = "contacts_onboardingCheckedContactAccess"

    /**
     * Find Friends 功能界面
     * Find Friends 功能界面
     */
    const val contacts_onboardingShow = "contacts_onboardingShow"

    /**
     * 推荐关注界面, 点击跳过，不关注任何用户，直接跳转到主画面
     * 点击跳过，不关注任何用户，直接跳转到主画面
     */
    const val recommendation_followNoOne = "recommendation_followNoOne"

    /**
     * 推荐关注界面, 点击完成，至少一个用户被选择
     * 点击完成，至少一个用户被选择
     */
    const val recommendation_followClick = "recommendation_followClick"

    /**
     * 推荐关注界面, 点击完成，用户被选择后,点击用户头像进入用户界面
     * 点击完成，用户被选择后,点击用户头像进入用户界面
     */
    const val recommendation_openProfile = "recommendation_openProfile"

    /**
     * 推荐关注界面, 点击完成，用户被选择后,点击用户房间名字进入房间
     * 点击完成，用户被选择后,点击用户房间名字进入房间
     */
    const val recommendation_joinRoom = "recommendation_joinRoom"

    /**
     * 推荐关注界面, 点击完成，用户被选择后,点击取消选择
     * 点击完成，用户被选择后,点击取消选择
     */
    const val recommendation_deselectAll = "recommendation_deselectAll"

    /**
     * 推荐关注界面, 点击完成，用户被选择后,点击叉移除该用户
     * 点击完成，用户被选择后,点击叉移除该用户
     */
    const val recommendation_remove_profile = "recommendation_remove_profile"

    /**
     * 用户主页，点击跳转至推荐关注界面
     * 用户主页，点击跳转至推荐关注界面
     */
    const val recommendation_seeAllClick = "recommendation_seeAllClick"

    /**
     * 语音通话请求
     * 语音通话请求
     */
    const val chatVoiceCall_request = "chatVoiceCall_request"

    /**
     * 语音通话请求点击
     * 语音通话请求点击
     */
    const val chatVoiceCall_callClick = "chatVoiceCall_callClick"

    /**
     * 语音通话接收
     * 语音通话接收
     */
    const val chatVoiceCall_received = "chatVoiceCall_received"

    /**
     * 语音通话请求成功
     * 语音通话请求成功
     */
    const val chatVoiceCall_connected = "chatVoiceCall_connected"

    /**
     * 语音通话请求失败
     * 语音通话请求失败
     */
    const val chatVoiceCall_failed = "chatVoiceCall_failed"

    /**
     * 语音通话拨打确认弹窗
     * 语音通话拨打确认弹窗
     */
    const val chatVoiceCall_confirmationPopup = "chatVoiceCall_confirmationPopup"

    /**
     * 语音通话无条通知弹窗
     * 语音通话无条通知弹窗
     */
    const val chatVoiceCall_noMutualFollowPopup = "chatVoiceCall_noMutualFollowPopup"

    /**
     * 对方会话语音邀请条Enable按钮点击
     * 对方会话语音邀请条Enable按钮点击
     */
    const val chatVoiceCall_enablePopup = "chatVoiceCall_enablePopup"

    /**
     * 对方会话语音邀请条Enable显示
     * 对方会话语音邀请条Enable显示
     */
    const val chatVoiceCall_invitationMsgView = "chatVoiceCall_invitationMsgView"

    /**
     * 对方会话语音邀请条Enable点击
     * 对方会话语音邀请条Enable点击
     */
    const val chatVoiceCall_invitationMsgEnableClick = "chatVoiceCall_invitationMsgEnableClick"

    /**
     * 语音通话等待对方Enable
     * 语音通话等待对方Enable
     */
    const val chatVoiceCall_waitForEnablePopup = "chatVoiceCall_waitForEnablePopup"

    /**
     * 语音通话界面Enable按钮点击
     * 语音通话界面Enable按钮点击
     */
    const val chatVoiceCall_enableClickOnEnablePopup = "chatVoiceCall_enableClickOnEnablePopup"

    /**
     * 语音通话应答
     * 语音通话应答
     */
    const val chatVoiceCall_answer = "chatVoiceCall_answer"

    /**
     * 语音通话取消
     * 语音通话取消
     */
    const val chatVoiceCall_cancel = "chatVoiceCall_cancel"

    /**
     * 聊天界面呼叫按钮点击
     * 聊天界面呼叫按钮点击
     */
    const val chatVoiceCall_callIconClick = "chatVoiceCall_callIconClick"

    /**
     * 语音通话结束
     * 语音通话结束
     */
    const val chatVoiceCall_end = "chatVoiceCall_end"
    
    
}
