package com.garlabex.chat.remote.bean

/**
 * @property storeProductId 内购商品id(android)
 * @property token google play返回的purchase token(android)
 */
data class MembershipRequest(var storeProductId:String, var token:String)
