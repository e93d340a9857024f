/*
 * Models one avatar part from its config. It expands the color and image settings into lists of
 * AvatarItem asset entries, caches them, and keeps the current selection. getColorList and
 * getImageList each fill their list on the first call that finds it empty, then return that same
 * list, so later changes to the config or gender do not change the entries. The selection defaults
 * to the first color (or none) and the first image, and is rebuilt whenever gender is set.
 */
package com.garlabex.chat.avatar

import com.garlabex.common.util.Xlog

/**
 * 头像，每个模块的对应数据模型
 */
data class AvatarSection(
    var colorValues: List<String>?,
    var colors: AvatarSectionColorConfig?,
    var icon: AvatarSectionIconConfig,
    var images: AvatarSectionImageConfig?,
    var type: String,
) {
    /**
     * Setting gender replaces any earlier selection, including one the user made.
     */
    var gender: String? = null
        set(value) {
            field = value
            // The image paths carry the gender, so the default selection is built again for it.
            selected = AvatarSectionSelected(type, getColorList().firstOrNull(), getImageList()[0])
        }

    var selected: AvatarSectionSelected // 选中
        get() {
            if (field == null) {
                val typeImage = this.type
                val defaultImage = this.getImageList()[0]
                val defaultColor = if (this.getColorList().isEmpty()) null else this.getColorList()[0]
                field = AvatarSectionSelected(typeImage, defaultColor, defaultImage)
            }
            return field
        }

    // 当前选中的颜色索引，默认1
    val currentColorIndex: Int
        get() {
            return selected.colorIndex
        }

    // 当前选中的素材索引，默认1
    val currentImageIndex: Int
        get() {
            return selected.imageIndex
        }

    /**
     * Lists filled lazily by getColorList and getImageList; an empty list counts as not built yet.
     */
    var colorList: ArrayList<AvatarItem>
    var imageList: ArrayList<AvatarItem>

    init {
        // 添加默认值
        val defaultImage = this.getImageList()[0]
        val defaultColor = if (this.getColorList().isEmpty()) null else this.getColorList()[0]

        this.selected = AvatarSectionSelected(this.type, defaultColor, defaultImage)
        this.colorList = ArrayList()
        this.imageList = ArrayList()
    }

    /**
     * 颜色列表，没有配置就空数组
     */
    fun getColorList(): List<AvatarItem> {
        if (this.colorList == null) {
            this.colorList = ArrayList()
        }
        // A non-empty list is returned as cached; an empty one is rebuilt from colors on each
        // call.
        if (this.colorList.size > 0) {
            return colorList
        }
        if (this.colors != null) {
            val number = this.colors!!.number
            if (number > 0) {
                val type = this.type.toLowerCase()
                // Example: type Hair, path p, number 2 gives color/hair/p_1 and color/hair/p_2,
                // with indexes starting at 1.
                val path = "color/${type}/${this.colors!!.path}"
                for (i in 1..this.colors!!.number) {
                    this.colorList.add(AvatarItem("${path}_${i}", index = i, type = this.type))
                }
            }
        }
        return this.colorList
    }

    /**
     * 素材列表
     */
    fun getImageList(): List<AvatarItem> {
        if (this.imageList == null) {
            this.imageList = ArrayList()
        }
        if (this.imageList.size > 0) {
            return this.imageList
        }

        // 颜色没有素材
        if(this.type == AvatarSectionType.Color.value) {
            // Color parts hold raw color values instead of asset paths, with indexes counted from
            // 0, unlike the 1-based entries below.
            this.colorValues!!.forEachIndexed { index, value ->
                this.imageList.add(AvatarItem("", index = index, color = value, type = this.type))
            }
            return this.imageList
        }

        val number = this.images!!.number
        var type = this.type.toLowerCase()
        // Example: type Eye, gender female, path e gives eye/female/female_e_1 onward.
        var path = "${type}/${this.gender}/${this.gender}_${this.images!!.path}"
        // 图标是否有颜色选择
        val isColors = (this.colors?.number ?: 0) > 0
        // Items get default color index 1 when the part has color choices, else 0.
        val colors = if (isColors) 1 else 0
        Xlog.d("getImageList(): type:${this.type} gender:${this.gender} ")
        if (this.type == AvatarSectionType.Beard.value) {
            // Beard paths leave out the gender.
            path = "${type}/${this.images!!.path}"
            for (i in 1..number) {
                this.imageList.add(AvatarItem("${path}_${i}", index = i, type = this.type, defaultColorIndex = colors))
            }
            // 轮流有的男女头发
        } else if (this.type == AvatarSectionType.Hair.value ) {
            val maleOnlyIndex = arrayListOf(1, 3, 4, 5, 6, 7)
            maleOnlyIndex.addAll(9..17)
            val femaleOnlyIndex = listOf(10, 11, 12, 13, 14)
            for (i in 1..number) {
                // Passes true as the second argument for items listed for the other gender: for
                // female, indexes 1, 3 to 7 and 9 to 17; for male, 10 to 14. Example: female with
                // 8 images flags 1 and 3 to 7, but not 2 or 8.
                if ((this.gender == AvatarGender.male.value && femaleOnlyIndex.contains(i)) || (this.gender == AvatarGender.female.value
                            && maleOnlyIndex.contains(i))
                ) {
                    this.imageList.add(
                        AvatarItem(
                            "${path}_${i}",
                            true,
                            i,
                            type = this.type,
                            defaultColorIndex = colors
                        )
                    )
                } else {
                    this.imageList.add(
                        AvatarItem(
                            "${path}_${i}",
                            index = i,
                            type = this.type,
                            defaultColorIndex = colors
                        )
                    )
                }
            }
        } else if (this.type == AvatarSectionType.Nose.value && this.gender == AvatarGender.male.value) {
            for (i in 1..number) {
                // Male noses always use default color index 1, whatever colors says.
                this.imageList.add(AvatarItem("${path}_${i}", index = i, type = this.type, defaultColorIndex = 1))
            }
        } else {
            for (i in 1..number) {
                this.imageList.add(AvatarItem("${path}_${i}", index = i, type = this.type, defaultColorIndex = colors))
            }
        }

        // 允许默认的放在第一个
        if (AvatarSectionType.isAllowNone(this.type)) {
            // None 无效果为0
            this.imageList.add(0, AvatarItem(path, index = 0, type = this.type))
        }
        // For Glasses and Beard the list then has number + 1 entries, and entry 0 uses the bare
        // path with index 0.
        return this.imageList
    }
}
