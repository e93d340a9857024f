/*
 * Lets the user build an avatar from layered parts and saves it to their profile. Section data is
 * loaded off the main thread by AvatarConfigManager and then seeded from the user's saved config,
 * or from a built-in default. The three adapters share the same AvatarSection objects, so a tap in
 * any list changes `selected`, and updateCurrentAvatar then redraws every layer of the preview.
 * The Done action turns the preview into a circular image and sends it, together with the index
 * config from generateAvatarConfig, to chatViewModel.updateUserProfile.
 */
package com.garlabex.chat.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.dp
import com.garlabex.common.MyGson
import com.garlabex.common.db.onboarding.AvatarConfig
import com.garlabex.common.db.onboarding.AvatarConfigItem
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Xlog

import java.io.File

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class AvatarMakerFragment : BaseChatFragment() {

    /**
     * Read from the fragment arguments in onCreate; stays null when no arguments were given.
     */
    var gender: String? = null

    /**
     * Assigned only inside initAvatarData, so the Done handler checks isInitialized before using
     * it; each adapter below holds references into this same list.
     */
    lateinit var avatarSections: List<AvatarSection>
    lateinit var avatarPanelAdapter: AvatarPanelAdapter
    lateinit var avatarColorAdapter: AvatarColorAdapter
    lateinit var avatarItemAdapter: AvatarItemAdapter

    companion object {
        /**
         * Bundle key under which newInstance stores the gender and onCreate reads it back.
         */
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(gender: String?): Fragment {
            val fragment = AvatarMakerFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_1, gender)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            gender = arguments!!.getString(PARAMS_1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.avatar_maker_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Loading runs in a coroutine so the file work can suspend; the action bar below is set up
        // right away, before the data exists.
        GlobalScope.launch {
            initAvatarData(requireContext())
        }
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(null, null,
            null, null, getString(R.string.Done), {
                // Tapping Done before initAvatarData has assigned the sections does nothing.
                if (this@AvatarMakerFragment::avatarSections.isInitialized) {
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            showLoading()
                            // The one-second pause comes before the view check, so the fragment
                            // may have lost its view by then; in that case loading is hidden and
                            // nothing is saved.
                            delay(1000)
                            if (view == null) {
                                hideLoading()
                                return@withContext
                            }
                            // Takes the background colour from the first section's selected image,
                            // falling back to white when it has no colorValue; it is passed to
                            // saveCircleViewToFile along with the preview view.
                            val colorValue =
                                avatarSections[0].selected.image?.colorValue ?: "#FFFFFF"
                            val color = Color.parseColor(colorValue)
                            val file = ImageUtils.saveCircleViewToFile(
                                requireView().findViewById(R.id.avatar_preview),
                                "lmk_avatar.png", color)
                            chatViewModel.updateUserProfile(
                                avatarFile = file,
                                avatarConfig = generateAvatarConfig()).observe(
                                viewLifecycleOwner) {
                                // The loading indicator is hidden on both success and failure; on
                                // success the fragment pops itself off the back stack.
                                if (it.isSuccess) {
                                    popBackStack()
                                } else {
                                    showToast(it.message)
                                }
                                hideLoading()
                            }
                        }
                    }
                }
            }, true)
    }

    /**
     * Writes one AvatarConfigItem per section, in list order, and uses 0 when no colour or image
     * is selected. initMyAvatarConfig treats 0 as "keep current", so a missing choice survives a
     * save and reload round trip.
     */
    fun generateAvatarConfig(): AvatarConfig {
        val data = AvatarConfig()
        avatarSections.forEach {
            data.sections.add(
                AvatarConfigItem(
                    it.type,
                    it.selected.color?.index ?: 0,
                    it.selected.image?.index ?: 0
                ))
        }
        return data
    }

    /**
     * Prefers the avatar config stored on the current user; when there is none, a fresh default is
     * built each time.
     */
    private fun getMyAvatarConfig(): AvatarConfig {
        if (chatViewModel.me?.avatarConfig == null) {
            return getDefaultAvatarConfig()
        }
        return chatViewModel.me?.avatarConfig!!
    }

    /**
     * Only an exact "male" gets the male default; any other value, null included, gets the female
     * one. The male set adds a Beard section. The Color section's image index is random in 1..16
     * (nextInt's upper bound is exclusive), so two calls can give different defaults.
     */
    private fun getDefaultAvatarConfig(): AvatarConfig {
        val json = if (gender == "male") {
            "{\"sections\":[{\"colorIndex\":0,\"imageIndex\":${Random.nextInt(1, 17)},\"type\":\"Color\"},{\"colorIndex\":2,\"imageIndex\":3,\"type\":\"Face\"},{\"colorIndex\":6,\"imageIndex\":2,\"type\":\"Hair\"},{\"colorIndex\":0,\"imageIndex\":11,\"type\":\"Shirt\"},{\"colorIndex\":4,\"imageIndex\":1,\"type\":\"Eye\"},{\"colorIndex\":8,\"imageIndex\":1,\"type\":\"Eyebrow\"},{\"colorIndex\":0,\"imageIndex\":0,\"type\":\"Glasses\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Nose\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Mouth\"},{\"colorIndex\":1,\"imageIndex\":0,\"type\":\"Beard\"}]}"
        } else {
            "{\"sections\":[{\"colorIndex\":0,\"imageIndex\":${Random.nextInt(1, 17)},\"type\":\"Color\"},{\"colorIndex\":3,\"imageIndex\":1,\"type\":\"Face\"},{\"colorIndex\":5,\"imageIndex\":15,\"type\":\"Hair\"},{\"colorIndex\":0,\"imageIndex\":11,\"type\":\"Shirt\"},{\"colorIndex\":3,\"imageIndex\":1,\"type\":\"Eye\"},{\"colorIndex\":8,\"imageIndex\":1,\"type\":\"Eyebrow\"},{\"colorIndex\":0,\"imageIndex\":0,\"type\":\"Glasses\"},{\"colorIndex\":0,\"imageIndex\":1,\"type\":\"Nose\"},{\"colorIndex\":4,\"imageIndex\":1,\"type\":\"Mouth\"}]}"
        }
        return MyGson.gson.fromJson(json, AvatarConfig::class.java)
    }

    /**
     * Applies each saved config item to the section of the same type. This has to run before the
     * adapters are built, so that their first render already shows the saved choices.
     */
    private fun initMyAvatarConfig() {
        Xlog.d("initAvatarConfig():${chatViewModel.me?.avatarConfig}")
        Xlog.d("chatViewModel.myUserProfile?.avatarConfig?.sections :${chatViewModel.me?.avatarConfig?.sections}")
        (getMyAvatarConfig().sections).forEach { configItem ->
            avatarSections.forEach {
                if (configItem.type == it.type) {
                    // An image index of 0 leaves the section's current image alone. A nonzero
                    // index must not exceed the list size and must match an item's own `index`.
                    // For example, index 3 with five images selects the item whose index is 3,
                    // while index 6 with five images is ignored.
                    if (configItem.imageIndex > 0) {
                        if (it.imageList.size >= configItem.imageIndex) {
                            it.imageList.find { item -> item.index == configItem.imageIndex }
                                ?.let { item ->
                                    it.selected.image = item
                                }
                        }
                    }
                    // Colours follow the same rule as images: 0 or an index past the list size
                    // keeps the current colour, and otherwise the first item with a matching index
                    // is chosen.
                    if (configItem.colorIndex > 0 && it.colorList.size >= configItem.colorIndex) {
                        for (item in it.colorList) {
                            if (item.index == configItem.colorIndex) {
                                it.selected.color = item
                                break
                            }
                        }

                    }

                }
            }

        }
    }

    /**
     * Every step runs on the main thread except AvatarConfigManager.init, which is moved to IO.
     * The spinner appears only when the avatars folder under filesDir does not exist yet.
     */
    suspend fun initAvatarData(context: Context) {
        withContext(Dispatchers.Main) {
            val avatarFolder = File(context.filesDir.absolutePath, "avatars")
            if (!avatarFolder.exists()) {
                showLoading()
            }
            initAvatarConfigManager(context)
            hideLoading()
            // Only the exact string "female" picks the female sections; null or any other value
            // falls through to male.
            if (gender == "female") {
                avatarSections = AvatarConfigManager.avatarConfig.female
            } else {
                avatarSections = AvatarConfigManager.avatarConfig.male
            }
            initMyAvatarConfig()
            // The panel click calls setCurrentPanel, which needs the colour and item adapters as
            // well. Both are assigned below, before setCurrentPanel(1) is first called.
            avatarPanelAdapter = AvatarPanelAdapter(avatarSections) {
                setCurrentPanel(it)
            }

            // The view may already be gone when loading finishes
            if (view?.findViewById<RecyclerView>(R.id.rv_panel) != null) {
                requireView().findViewById<RecyclerView>(R.id.rv_panel).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(R.id.rv_panel).adapter =
                    avatarPanelAdapter


                // Both adapters start on section 0, and setCurrentPanel(1) moves them to the
                // second section. Changing a colour also refreshes the item grid, because item
                // images are resolved with the selected colour index.
                avatarColorAdapter = AvatarColorAdapter(avatarSections[0]) {
                    updateCurrentAvatar()
                    avatarItemAdapter.notifyDataSetChanged()
                }
                requireView().findViewById<RecyclerView>(R.id.rv_colors).layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                requireView().findViewById<RecyclerView>(R.id.rv_colors).adapter = avatarColorAdapter


                avatarItemAdapter = AvatarItemAdapter(avatarSections[0]) {
                    updateCurrentAvatar()
                }
                requireView().findViewById<RecyclerView>(R.id.rv_items).layoutManager =
                    GridLayoutManager(context, 4)
                requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = avatarItemAdapter

                // Opens on the second section rather than the first, then draws the whole preview
                // once.
                setCurrentPanel(1)
                updateCurrentAvatar()
            }
        }
    }

    private suspend fun initAvatarConfigManager(context: Context) {
        withContext(Dispatchers.IO) {
            AvatarConfigManager.init(context)
        }
    }

    /**
     * Points both the colour and item adapters at the chosen section, so later clicks change that
     * section's `selected`. The colour row is shown only when the section's colour count is
     * neither null nor 0.
     */
    private fun setCurrentPanel(index: Int) {
        Xlog.d("setCurrentPanel():index = [${index}]")

        avatarPanelAdapter.currentIndex = index
        avatarPanelAdapter.notifyDataSetChanged()

        avatarColorAdapter.avatarSection = avatarSections[index]
        avatarColorAdapter.notifyDataSetChanged()

        avatarItemAdapter.avatarSection = avatarSections[index]
        avatarItemAdapter.notifyDataSetChanged()

        requireView().findViewById<View>(R.id.rv_colors)
            .setVisibility(avatarSections[index].colors?.number != 0
                    && avatarSections[index].colors?.number != null)
    }

    /**
     * Redraws every layer from each section's current selection, including sections that did not
     * change. Section types with no matching branch are skipped.
     */
    private fun updateCurrentAvatar() {
        avatarSections.forEach {
            Xlog.d("updateCurrentAvatar():item.selected = [${MyGson.gson.toJson(it.selected)}]")
            val imageItem = it.selected.image
            val colorItem = it.selected.color
            when (it.type) {
                AvatarSectionType.Color.value -> {
                    val drawable = GradientDrawable()
                    // A corner radius of 160dp rounds the background into a circle. The fill comes
                    // from the image item's colorValue, falling back to #F9F9F9 when no colour is
                    // set.
                    drawable.cornerRadius = requireContext().dp(160).toFloat()
                    drawable.setColor(Color.parseColor(imageItem?.colorValue ?: "#F9F9F9"))
                    requireView().findViewById<SimpleDraweeView>(
                        R.id.color_background).setImageDrawable(drawable)
                }
                AvatarSectionType.Eyebrow.value -> {
                    bindImageItem(imageItem,
                        colorItem,
                        requireView().findViewById(R.id.eyebrow))
                }
                AvatarSectionType.Eye.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.eye))
                }
                AvatarSectionType.Face.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.face))
                }
                AvatarSectionType.Hair.value -> {
                    // With no hair image selected, the hair views keep whatever they showed last,
                    // including hair_back's visibility.
                    if (imageItem == null) {
                        return@forEach
                    }
                    // Multi-part hair draws a back layer and a front layer with the same colour
                    // index, and hair_back is shown only in that case.
                    if (imageItem.isMultiple) {
                        requireView().findViewById<SimpleDraweeView>(
                            R.id.hair_back)
                            .setImageURI(imageItem.getBackFilePath(AvatarConfigManager.rootPath,
                                colorItem?.index ?: 0))
                        requireView().findViewById<SimpleDraweeView>(
                            R.id.hair).setImageURI(imageItem.getFontFilePath(
                            AvatarConfigManager.rootPath, colorItem?.index ?: 0))
                    } else {
                        bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.hair))
                    }
                    requireView().findViewById<View>(R.id.hair_back)
                        .setVisibility(imageItem.isMultiple)
                }
                AvatarSectionType.Glasses.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.glass))
                }
                AvatarSectionType.Mouth.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.mouth))
                }
                AvatarSectionType.Nose.value -> {
                    // A male nose takes the colour of the selected face
                    if (it.gender == AvatarGender.male.value) {
                        val fceItemColor = getFceItemColor()
                        bindImageItem(imageItem,
                            fceItemColor,
                            requireView().findViewById(R.id.nose))
                    } else {
                        bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.nose))
                    }
                }
                AvatarSectionType.Shirt.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.shirt))
                }
                AvatarSectionType.Beard.value -> {
                    bindImageItem(imageItem, colorItem, requireView().findViewById(R.id.beard))
                }
            }
        }
    }

    /**
     * Returns the selected colour of the first Face section, or null when there is none; a null
     * colour makes bindImageItem use colour index 0.
     */
    private fun getFceItemColor(): AvatarItem? {
        avatarSections.forEach {
            if (it.type == AvatarSectionType.Face.value) {
                return it.selected.color
            }
        }
        return null
    }

    /**
     * A null image gives a null URI, which clears the view; a null colour resolves the file with
     * colour index 0. The fragment is passed to Fresco as the caller context.
     */
    private fun bindImageItem(
        imageItem: AvatarItem?,
        colorItem: AvatarItem?,
        draweeView: SimpleDraweeView,
    ) {
        draweeView.setImageURI(imageItem?.getFilePathUri(AvatarConfigManager.rootPath,
            colorItem?.index ?: 0), this)
    }

    /**
     * Compares each section's colour and image index with the default config for the same type,
     * treating a missing selection as 0, and returns false on the first difference. The Color
     * section is skipped, so the random background index in the default never affects the result.
     * Sections with no entry in the default are not compared.
     */
    fun isDefaultAvatar(): Boolean {
        avatarSections.forEach {
            getDefaultAvatarConfig().sections.forEach { configItem ->
                if (it.type == configItem.type) {
                    if (it.type != AvatarSectionType.Color.value) {
                        Xlog.d("isDefaultAvatar():select color = [${it.selected.color?.index}]")
                        Xlog.d("isDefaultAvatar():default color = [${configItem.colorIndex}]")
                        Xlog.d("isDefaultAvatar():select image = [${it.selected.image?.index}]")
                        Xlog.d("isDefaultAvatar():default image = [${configItem.imageIndex}]")
                        if ((it.selected.color?.index ?: 0) != configItem.colorIndex
                            || (it.selected.image?.index ?: 0) != configItem.imageIndex) {
                            return false
                        }
                    }
                }
            }
        }
        return true
    }
}
