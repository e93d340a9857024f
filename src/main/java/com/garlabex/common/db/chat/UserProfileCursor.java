/*
 * Persists UserProfile objects into an ObjectBox store by streaming each property value to the
 * native cursor. put first saves a pending communityUser target so that its id is known. It then
 * sends the entity's values in a fixed series of collect calls: the first carries PUT_FLAG_FIRST
 * and the last carries PUT_FLAG_COMPLETE and returns the stored id. Structured values pass through
 * converter instances held by this cursor before being written into string slots. After the id is
 * written back, the entity is bound to the store and its conversation ToMany changes are applied,
 * in that order.
 */
package com.garlabex.common.db.chat;

import com.garlabex.chat.db.model.Conversation;
import com.garlabex.common.db.feed.ImageContent;
import com.garlabex.common.db.feed.ImageContentListConverter;
import com.garlabex.common.db.onboarding.AvatarConfig;
import com.garlabex.common.db.post.CommunityUser;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

/**
 * Cursor for the UserProfile box; ObjectBox creates instances through the nested Factory, bound to
 * one transaction and native cursor handle.
 */
public final class UserProfileCursor extends Cursor<UserProfile> {
    /**
     * Reads the entity's numeric box id; getId delegates to it so the base Cursor can tell stored
     * objects from new ones.
     */
    private static final UserProfile_.UserProfileIdGetter ID_GETTER = UserProfile_.__ID_GETTER;

    /**
     * Each converter is created once per cursor and reused for every put made through it; put
     * calls one only when its property is non-null.
     */
    private final GenderInfoConverter genderInfoConverter = new GenderInfoConverter();

    private final SchoolInfoConverter schoolInfoConverter = new SchoolInfoConverter();

    private final ImageContentListConverter imagesConverter = new ImageContentListConverter();

    private final ExtraConverter extraConverter = new ExtraConverter();

    private final AvatarFrameConverter avatarFrameConverter = new AvatarFrameConverter();

    private final InterestListConverter interestsConverter = new InterestListConverter();

    private final BirthdayConverter birthdayConverter = new BirthdayConverter();

    private final WalletConverter walletConverter = new WalletConverter();

    private final MembershipConverter membershipConverter = new MembershipConverter();

    private final AvatarConfigConverter avatarConfigConverter = new AvatarConfigConverter();

    /**
     * Property ids from the UserProfile_ model. put passes the id beside each value, and a slot
     * whose id is 0 is skipped, so a null property is stored as absent rather than as an empty or
     * zero value.
     */
    private static final int __ID_userId = UserProfile_.userId.id;
    private static final int __ID_id = UserProfile_.id.id;
    private static final int __ID_participantId = UserProfile_.participantId.id;
    private static final int __ID_fakeUserId = UserProfile_.fakeUserId.id;
    private static final int __ID_firstName = UserProfile_.firstName.id;
    private static final int __ID_accountSegment = UserProfile_.accountSegment.id;
    private static final int __ID_lastName = UserProfile_.lastName.id;
    private static final int __ID_gender = UserProfile_.gender.id;
    private static final int __ID_followStatus = UserProfile_.followStatus.id;
    private static final int __ID_chatVoiceCallPermission = UserProfile_.chatVoiceCallPermission.id;
    private static final int __ID_genderInfo = UserProfile_.genderInfo.id;
    private static final int __ID_handle = UserProfile_.handle.id;
    private static final int __ID_profileUrl = UserProfile_.profileUrl.id;
    private static final int __ID_postCount = UserProfile_.postCount.id;
    private static final int __ID_followerCount = UserProfile_.followerCount.id;
    private static final int __ID_followingCount = UserProfile_.followingCount.id;
    private static final int __ID_mutualFollowCount = UserProfile_.mutualFollowCount.id;
    private static final int __ID_avatarUrl = UserProfile_.avatarUrl.id;
    private static final int __ID_backgroundImage = UserProfile_.backgroundImage.id;
    private static final int __ID_backgroundImageUrl = UserProfile_.backgroundImageUrl.id;
    private static final int __ID_profileMessage = UserProfile_.profileMessage.id;
    private static final int __ID_invitationCode = UserProfile_.invitationCode.id;
    private static final int __ID_acquisitionChannel = UserProfile_.acquisitionChannel.id;
    private static final int __ID_schoolInfo = UserProfile_.schoolInfo.id;
    private static final int __ID_locationBucket = UserProfile_.locationBucket.id;
    private static final int __ID_gems = UserProfile_.gems.id;
    private static final int __ID_invitationRedeemed = UserProfile_.invitationRedeemed.id;
    private static final int __ID_hasSnapchatUserId = UserProfile_.hasSnapchatUserId.id;
    private static final int __ID_country = UserProfile_.country.id;
    private static final int __ID_job = UserProfile_.job.id;
    private static final int __ID_company = UserProfile_.company.id;
    private static final int __ID_school = UserProfile_.school.id;
    private static final int __ID_levelRank = UserProfile_.levelRank.id;
    private static final int __ID_popularityScore = UserProfile_.popularityScore.id;
    private static final int __ID_images = UserProfile_.images.id;
    private static final int __ID_isFollowTipShowed = UserProfile_.isFollowTipShowed.id;
    private static final int __ID_role = UserProfile_.role.id;
    private static final int __ID_phone = UserProfile_.phone.id;
    private static final int __ID_extra = UserProfile_.extra.id;
    private static final int __ID_avatarFrame = UserProfile_.avatarFrame.id;
    private static final int __ID_isFriend = UserProfile_.isFriend.id;
    private static final int __ID_isSent = UserProfile_.isSent.id;
    private static final int __ID_isVisitor = UserProfile_.isVisitor.id;
    private static final int __ID_isAnonymous = UserProfile_.isAnonymous.id;
    private static final int __ID_followed = UserProfile_.followed.id;
    private static final int __ID_score = UserProfile_.score.id;
    private static final int __ID_interests = UserProfile_.interests.id;
    private static final int __ID_birthday = UserProfile_.birthday.id;
    private static final int __ID_wallet = UserProfile_.wallet.id;
    private static final int __ID_membership = UserProfile_.membership.id;
    private static final int __ID_avatarConfig = UserProfile_.avatarConfig.id;
    private static final int __ID_isoCountryCode = UserProfile_.isoCountryCode.id;
    private static final int __ID_ageSegment = UserProfile_.ageSegment.id;
    private static final int __ID_communityUserId = UserProfile_.communityUserId.id;

    /**
     * Passes the UserProfile_ entity info so the base Cursor knows which box and properties the
     * native handle serves.
     */
    public UserProfileCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserProfile_.__INSTANCE, boxStore);
    }

    /**
     * Returns the numeric key set by put through setId_, not the String id property.
     */
    @Override
    public final long getId(UserProfile entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(UserProfile entity) {
        // The relation target is put before any property is collected, so that the target id read
        // for communityUserId in the later collect313311 call already refers to a stored
        // CommunityUser.
        ToOne<CommunityUser> communityUser = entity.communityUser;
        if (communityUser != null && communityUser.internalRequiresPutTarget()) {
            Cursor<CommunityUser> targetCursor = getRelationTargetCursor(CommunityUser.class);
            // The target cursor is closed in finally, so a failure while putting the target does
            // not leave it open.
            try {
                communityUser.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String userId = entity.getUserId();
        // A null property gets id 0 and is skipped. For example, if getUserId() returns null then
        // __id is 0 and the userId pair is ignored, while a non-null value is written under
        // __ID_userId.
        int __id = userId != null ? __ID_userId : 0;
        String id = entity.getId();
        int __id2 = id != null ? __ID_id : 0;
        String participantId = entity.getParticipantId();
        int __id3 = participantId != null ? __ID_participantId : 0;
        String fakeUserId = entity.getFakeUserId();
        int __id4 = fakeUserId != null ? __ID_fakeUserId : 0;
        // PUT_FLAG_FIRST opens the put and the key is still 0; every call up to the final one only
        // adds values to the same pending record.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id, userId, __id2, id, __id3, participantId, __id4, fakeUserId);
        String firstName = entity.getFirstName();
        int __id5 = firstName != null ? __ID_firstName : 0;
        String accountSegment = entity.getAccountSegment();
        int __id6 = accountSegment != null ? __ID_accountSegment : 0;
        String lastName = entity.getLastName();
        int __id7 = lastName != null ? __ID_lastName : 0;
        String gender = entity.getGender();
        int __id8 = gender != null ? __ID_gender : 0;
        collect400000(this.cursor, 0, 0, __id5, firstName, __id6, accountSegment, __id7, lastName, __id8, gender);
        GenderInfo genderInfo = entity.getGenderInfo();
        int __id9 = genderInfo != null ? __ID_genderInfo : 0;
        String handle = entity.getHandle();
        int __id10 = handle != null ? __ID_handle : 0;
        String profileUrl = entity.getProfileUrl();
        int __id11 = profileUrl != null ? __ID_profileUrl : 0;
        String avatarUrl = entity.getAvatarUrl();
        int __id12 = avatarUrl != null ? __ID_avatarUrl : 0;
        // The converter runs only when the slot id is non-zero, so it is never handed a null
        // GenderInfo; the same guard is used for every converted property below.
        collect400000(this.cursor, 0, 0, __id9, __id9 != 0 ? genderInfoConverter.convertToDatabaseValue(genderInfo) : null, __id10, handle, __id11, profileUrl, __id12, avatarUrl);
        String backgroundImage = entity.getBackgroundImage();
        int __id13 = backgroundImage != null ? __ID_backgroundImage : 0;
        String backgroundImageUrl = entity.getBackgroundImageUrl();
        int __id14 = backgroundImageUrl != null ? __ID_backgroundImageUrl : 0;
        String profileMessage = entity.getProfileMessage();
        int __id15 = profileMessage != null ? __ID_profileMessage : 0;
        String invitationCode = entity.getInvitationCode();
        int __id16 = invitationCode != null ? __ID_invitationCode : 0;
        collect400000(this.cursor, 0, 0, __id13, backgroundImage, __id14, backgroundImageUrl, __id15, profileMessage, __id16, invitationCode);
        String acquisitionChannel = entity.getAcquisitionChannel();
        int __id17 = acquisitionChannel != null ? __ID_acquisitionChannel : 0;
        SchoolInfo schoolInfo = entity.getSchoolInfo();
        int __id18 = schoolInfo != null ? __ID_schoolInfo : 0;
        String locationBucket = entity.getLocationBucket();
        int __id19 = locationBucket != null ? __ID_locationBucket : 0;
        String country = entity.getCountry();
        int __id20 = country != null ? __ID_country : 0;
        collect400000(this.cursor, 0, 0, __id17, acquisitionChannel, __id18, __id18 != 0 ? schoolInfoConverter.convertToDatabaseValue(schoolInfo) : null, __id19, locationBucket, __id20, country);
        String job = entity.getJob();
        int __id21 = job != null ? __ID_job : 0;
        String company = entity.getCompany();
        int __id22 = company != null ? __ID_company : 0;
        String school = entity.getSchool();
        int __id23 = school != null ? __ID_school : 0;
        List<ImageContent> images = entity.getImages();
        int __id24 = images != null ? __ID_images : 0;
        // The image list is turned into one string value, so the whole list is stored in a single
        // property slot.
        collect400000(this.cursor, 0, 0, __id21, job, __id22, company, __id23, school, __id24, __id24 != 0 ? imagesConverter.convertToDatabaseValue(images) : null);
        String role = entity.getRole();
        int __id25 = role != null ? __ID_role : 0;
        String phone = entity.getPhone();
        int __id26 = phone != null ? __ID_phone : 0;
        UserProfileExt extra = entity.getExtra();
        int __id27 = extra != null ? __ID_extra : 0;
        AvatarFrame avatarFrame = entity.getAvatarFrame();
        int __id28 = avatarFrame != null ? __ID_avatarFrame : 0;
        collect400000(this.cursor, 0, 0, __id25, role, __id26, phone, __id27, __id27 != 0 ? extraConverter.convertToDatabaseValue(extra) : null, __id28, __id28 != 0 ? avatarFrameConverter.convertToDatabaseValue(avatarFrame) : null);
        // Interests, birthday, wallet and membership are all converted to strings so that they fit
        // this call's four string slots.
        ArrayList<Interest> interests = entity.getInterests();
        int __id29 = interests != null ? __ID_interests : 0;
        Birthday birthday = entity.getBirthday();
        int __id30 = birthday != null ? __ID_birthday : 0;
        Wallet wallet = entity.getWallet();
        int __id31 = wallet != null ? __ID_wallet : 0;
        Membership membership = entity.getMembership();
        int __id32 = membership != null ? __ID_membership : 0;
        collect400000(this.cursor, 0, 0, __id29, __id29 != 0 ? interestsConverter.convertToDatabaseValue(interests) : null, __id30, __id30 != 0 ? birthdayConverter.convertToDatabaseValue(birthday) : null, __id31, __id31 != 0 ? walletConverter.convertToDatabaseValue(wallet) : null, __id32, __id32 != 0 ? membershipConverter.convertToDatabaseValue(membership) : null);
        AvatarConfig avatarConfig = entity.getAvatarConfig();
        int __id33 = avatarConfig != null ? __ID_avatarConfig : 0;
        String isoCountryCode = entity.getIsoCountryCode();
        int __id34 = isoCountryCode != null ? __ID_isoCountryCode : 0;
        String ageSegment = entity.getAgeSegment();
        int __id35 = ageSegment != null ? __ID_ageSegment : 0;
        Integer chatVoiceCallPermission = entity.getChatVoiceCallPermission();
        int __id36 = chatVoiceCallPermission != null ? __ID_chatVoiceCallPermission : 0;
        // Holds three string pairs, then an unused byte-array pair, then three long pairs
        // (popularityScore, communityUserId, followStatus), then three int pairs, then zeroed
        // trailing pairs. Primitive getters like getPostCount are always written with their fixed
        // ids, while the nullable chatVoiceCallPermission is unboxed only when its id is non-zero.
        collect313311(this.cursor, 0, 0, __id33, __id33 != 0 ? avatarConfigConverter.convertToDatabaseValue(avatarConfig) : null, __id34, isoCountryCode, __id35, ageSegment, 0, null, __ID_popularityScore, entity.getPopularityScore(), __ID_communityUserId, entity.communityUser.getTargetId(), __ID_followStatus, entity.getFollowStatus(), __id36, __id36 != 0 ? chatVoiceCallPermission.intValue() : 0, __ID_postCount, entity.getPostCount(), __ID_followerCount, entity.getFollowerCount(), 0, 0, 0, 0);
        // gems and score are nullable Integers and use the same zero-id rule; a null Integer is
        // skipped rather than written as 0.
        Integer gems = entity.getGems();
        int __id37 = gems != null ? __ID_gems : 0;
        Integer score = entity.getScore();
        int __id38 = score != null ? __ID_score : 0;
        // Only the numeric slots are used here; the leading string and byte-array pairs are passed
        // as 0 and null so nothing is written through them. invitationRedeemed is a primitive
        // boolean and is always stored, as 1 or 0.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_followingCount, entity.getFollowingCount(), __ID_mutualFollowCount, entity.getMutualFollowCount(), __id37, __id37 != 0 ? gems.intValue() : 0, __ID_levelRank, entity.getLevelRank(), __id38, __id38 != 0 ? score.intValue() : 0, __ID_invitationRedeemed, entity.getInvitationRedeemed() ? 1 : 0, 0, 0, 0, 0);
        Boolean hasSnapchatUserId = entity.getHasSnapchatUserId();
        int __id39 = hasSnapchatUserId != null ? __ID_hasSnapchatUserId : 0;
        Boolean isFollowTipShowed = entity.isFollowTipShowed();
        int __id40 = isFollowTipShowed != null ? __ID_isFollowTipShowed : 0;
        Boolean isFriend = entity.isFriend();
        int __id41 = isFriend != null ? __ID_isFriend : 0;
        Boolean isSent = entity.isSent();
        int __id42 = isSent != null ? __ID_isSent : 0;
        // The && short-circuits, so a null Boolean is never unboxed. For example, isFriend null
        // gives id 0 and value 0 and is skipped, while Boolean.FALSE gives __ID_isFriend with
        // value 0 and is stored as false.
        collect004000(this.cursor, 0, 0, __id39, __id39 != 0 && hasSnapchatUserId ? 1 : 0, __id40, __id40 != 0 && isFollowTipShowed ? 1 : 0, __id41, __id41 != 0 && isFriend ? 1 : 0, __id42, __id42 != 0 && isSent ? 1 : 0);
        Boolean isVisitor = entity.isVisitor();
        int __id43 = isVisitor != null ? __ID_isVisitor : 0;
        Boolean isAnonymous = entity.isAnonymous();
        int __id44 = isAnonymous != null ? __ID_isAnonymous : 0;
        // PUT_FLAG_COMPLETE ends the put and uses getId_() as the key; an id of 0 makes ObjectBox
        // assign a new one, which is returned as insertId.
        long insertId = collect004000(this.cursor, entity.getId_(), PUT_FLAG_COMPLETE, __id43, __id43 != 0 && isVisitor ? 1 : 0, __id44, __id44 != 0 && isAnonymous ? 1 : 0, __ID_followed, entity.getFollowed() ? 1 : 0, 0, 0);
        // Writing the key back must happen before the relation step below, because ToMany links
        // are stored against the owner's id.
        entity.setId_(insertId);
        // Binds the entity to the store so that its relations can be resolved and changed through
        // the store after the put.
        attachEntity(entity);
        // Applies pending conversation ToMany changes only now that the owner has a valid id;
        // called before setId_ it would have nothing to link the Conversation rows to.
        checkApplyToManyToDb(entity.conversation, Conversation.class);
        return insertId;
    }

    /**
     * Stores boxStoreForEntities in the entity's __boxStore field, which the entity's relations
     * rely on to reach the store.
     */
    private void attachEntity(UserProfile entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Handed to ObjectBox so that it can build a UserProfileCursor for each transaction that reads
     * or writes this box.
     */
    static final class Factory implements CursorFactory<UserProfile> {
        @Override
        public Cursor<UserProfile> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserProfileCursor(tx, cursor, boxStore);
        }
    }
}
