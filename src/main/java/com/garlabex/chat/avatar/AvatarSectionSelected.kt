/*
 * Holds the chosen color and image for one avatar part and turns them into indexes, with fallbacks
 * when either is null.
 */
package com.garlabex.chat.avatar

/**
 * 头像，每个模块的对应图标选中配置
 */
class AvatarSectionSelected (
    var type: String?,
    var color: AvatarItem? = null,
    var image: AvatarItem? = null
) {
    val colorIndex: Int
        get() {
            if (this.color == null) {
                return 1
            }
            return color!!.index
        }

    val imageIndex:Int
        get() {
            if(this.image == null){
                // With no image, parts that allow none report index 0, the empty entry; others
                // report 1.
                return if (AvatarSectionType.isAllowNone(this.type)) 0 else 1
            }
            return image!!.index
        }

}
