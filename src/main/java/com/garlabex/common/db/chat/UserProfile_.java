/*
 * Describes the UserProfile entity to the ObjectBox store: its class, database name, entity id,
 * cursor factory, id reader, each persisted property and its two relations. A single shared
 * instance is created first, and every Property and RelationInfo is bound to it during static
 * initialization, so the order of the static fields matters. Queries and boxes reach properties
 * through the static fields or through getAllProperties, whose array order follows each property's
 * ordinal. The long id_ property is the object key: getIdPropery returns it and getIdGetter reads
 * it from an entity. Several properties are stored as strings and turned into richer types by
 * converter classes.
 */
package com.garlabex.common.db.chat;

import com.garlabex.chat.db.model.Conversation;
import com.garlabex.chat.db.model.Conversation_;
import com.garlabex.common.db.feed.ImageContentListConverter;
import com.garlabex.common.db.onboarding.AvatarConfig;
import com.garlabex.common.db.post.CommunityUser;
import com.garlabex.common.db.post.CommunityUser_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.ArrayList;
import java.util.List;

/**
 * Properties for entity "UserProfile". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserProfile_ implements EntityInfo<UserProfile> {

// Symbol is processed by ObjectBox: Begin
    public static final Class<UserProfile> __ENTITY_CLASS = UserProfile.class;
    /**
     * The database name and the entity name are both UserProfile; getDbName and getEntityName
     * return these constants.
     */
    public static final String __DB_NAME = "UserProfile";
    /**
     * Entity id 13 is what getEntityId returns and is the id ObjectBox uses for this entity in its
     * model.
     */
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "UserProfile";
    /**
     * Returned by getCursorFactory; ObjectBox uses it to create the cursor that reads and writes
     * UserProfile rows.
     */
    public static final CursorFactory<UserProfile> __CURSOR_FACTORY = new UserProfileCursor.Factory();
    /**
     * Package-private and returned by getIdGetter; it reads the long key through getId_.
     */
    static final UserProfileIdGetter __ID_GETTER = new UserProfileIdGetter();
    /**
     * Must be created before the Property and RelationInfo fields below, because each of them
     * receives this instance during static initialization; declared later, they would receive
     * null.
     */
    public static final UserProfile_ __INSTANCE = new UserProfile_();

    /**
     * Each Property takes the owning entity info, its ordinal (here 0, its index in
     * __ALL_PROPERTIES), the property id in the model (here 32), the Java type and the name;
     * ordinals run from 0 to 54 without gaps, while model ids follow no order.
     */
    public final static Property<UserProfile> userId =
            new Property<>(__INSTANCE, 0, 32, String.class, "userId");
    /**
     * This String field named id is not the object key; the key is id_ further down, so lookups by
     * ObjectBox key must use id_.
     */
    public final static Property<UserProfile> id =
            new Property<>(__INSTANCE, 1, 4, String.class, "id");
    public final static Property<UserProfile> participantId =
            new Property<>(__INSTANCE, 2, 33, String.class, "participantId");
    public final static Property<UserProfile> fakeUserId =
            new Property<>(__INSTANCE, 3, 22, String.class, "fakeUserId");
    public final static Property<UserProfile> firstName =
            new Property<>(__INSTANCE, 4, 3, String.class, "firstName");
    public final static Property<UserProfile> accountSegment =
            new Property<>(__INSTANCE, 5, 46, String.class, "accountSegment");
    public final static Property<UserProfile> lastName =
            new Property<>(__INSTANCE, 6, 5, String.class, "lastName");
    public final static Property<UserProfile> gender =
            new Property<>(__INSTANCE, 7, 10, String.class, "gender");
    /**
     * A primitive int always holds a value, unlike the boxed Integer used for
     * chatVoiceCallPermission next, which can also be null.
     */
    public final static Property<UserProfile> followStatus =
            new Property<>(__INSTANCE, 8, 67, int.class, "followStatus");
    public final static Property<UserProfile> chatVoiceCallPermission =
            new Property<>(__INSTANCE, 9, 70, Integer.class, "chatVoiceCallPermission");
    /**
     * The longer constructor adds isId (false), the database name, a converter class and the
     * entity-side type: the column holds a String, and GenderInfoConverter maps it to and from
     * GenderInfo when objects are written or read.
     */
    public final static Property<UserProfile> genderInfo =
            new Property<>(__INSTANCE, 10, 56, String.class, "genderInfo", false, "genderInfo", GenderInfoConverter.class, GenderInfo.class);
    public final static Property<UserProfile> handle =
            new Property<>(__INSTANCE, 11, 20, String.class, "handle");
    public final static Property<UserProfile> profileUrl =
            new Property<>(__INSTANCE, 12, 12, String.class, "profileUrl");
    public final static Property<UserProfile> postCount =
            new Property<>(__INSTANCE, 13, 37, int.class, "postCount");
    public final static Property<UserProfile> followerCount =
            new Property<>(__INSTANCE, 14, 61, int.class, "followerCount");
    public final static Property<UserProfile> followingCount =
            new Property<>(__INSTANCE, 15, 62, int.class, "followingCount");
    public final static Property<UserProfile> mutualFollowCount =
            new Property<>(__INSTANCE, 16, 63, int.class, "mutualFollowCount");
    public final static Property<UserProfile> avatarUrl =
            new Property<>(__INSTANCE, 17, 14, String.class, "avatarUrl");
    public final static Property<UserProfile> backgroundImage =
            new Property<>(__INSTANCE, 18, 15, String.class, "backgroundImage");
    public final static Property<UserProfile> backgroundImageUrl =
            new Property<>(__INSTANCE, 19, 26, String.class, "backgroundImageUrl");
    public final static Property<UserProfile> profileMessage =
            new Property<>(__INSTANCE, 20, 25, String.class, "profileMessage");
    public final static Property<UserProfile> invitationCode =
            new Property<>(__INSTANCE, 21, 41, String.class, "invitationCode");
    public final static Property<UserProfile> acquisitionChannel =
            new Property<>(__INSTANCE, 22, 65, String.class, "acquisitionChannel");
    public final static Property<UserProfile> schoolInfo =
            new Property<>(__INSTANCE, 23, 73, String.class, "schoolInfo", false, "schoolInfo", SchoolInfoConverter.class, SchoolInfo.class);
    public final static Property<UserProfile> locationBucket =
            new Property<>(__INSTANCE, 24, 66, String.class, "locationBucket");
    /**
     * Boxed Integer, so an entity can have no gems value at all, as opposed to the primitive
     * counters above.
     */
    public final static Property<UserProfile> gems =
            new Property<>(__INSTANCE, 25, 30, Integer.class, "gems");
    /**
     * A primitive boolean defaults to false, while hasSnapchatUserId next is a Boolean that can be
     * null.
     */
    public final static Property<UserProfile> invitationRedeemed =
            new Property<>(__INSTANCE, 26, 42, boolean.class, "invitationRedeemed");
    public final static Property<UserProfile> hasSnapchatUserId =
            new Property<>(__INSTANCE, 27, 31, Boolean.class, "hasSnapchatUserId");
    public final static Property<UserProfile> country =
            new Property<>(__INSTANCE, 28, 48, String.class, "country");
    public final static Property<UserProfile> job =
            new Property<>(__INSTANCE, 29, 49, String.class, "job");
    public final static Property<UserProfile> company =
            new Property<>(__INSTANCE, 30, 50, String.class, "company");
    public final static Property<UserProfile> school =
            new Property<>(__INSTANCE, 31, 51, String.class, "school");
    public final static Property<UserProfile> levelRank =
            new Property<>(__INSTANCE, 32, 71, int.class, "levelRank");
    /**
     * Declared as long, unlike the other counters, which are int.
     */
    public final static Property<UserProfile> popularityScore =
            new Property<>(__INSTANCE, 33, 72, long.class, "popularityScore");
    /**
     * The entity-side type is the raw List, so ImageContentListConverter alone decides what the
     * elements are when the stored String is read back.
     */
    public final static Property<UserProfile> images =
            new Property<>(__INSTANCE, 34, 54, String.class, "images", false, "images", ImageContentListConverter.class, List.class);
    public final static Property<UserProfile> isFollowTipShowed =
            new Property<>(__INSTANCE, 35, 57, Boolean.class, "isFollowTipShowed");
    public final static Property<UserProfile> role =
            new Property<>(__INSTANCE, 36, 17, String.class, "role");
    public final static Property<UserProfile> phone =
            new Property<>(__INSTANCE, 37, 16, String.class, "phone");
    /**
     * Stored as a String column and converted by ExtraConverter into UserProfileExt.
     */
    public final static Property<UserProfile> extra =
            new Property<>(__INSTANCE, 38, 60, String.class, "extra", false, "extra", ExtraConverter.class, UserProfileExt.class);
    public final static Property<UserProfile> avatarFrame =
            new Property<>(__INSTANCE, 39, 64, String.class, "avatarFrame", false, "avatarFrame", AvatarFrameConverter.class, AvatarFrame.class);
    public final static Property<UserProfile> isFriend =
            new Property<>(__INSTANCE, 40, 24, Boolean.class, "isFriend");
    public final static Property<UserProfile> isSent =
            new Property<>(__INSTANCE, 41, 28, Boolean.class, "isSent");
    public final static Property<UserProfile> isVisitor =
            new Property<>(__INSTANCE, 42, 27, Boolean.class, "isVisitor");
    public final static Property<UserProfile> isAnonymous =
            new Property<>(__INSTANCE, 43, 21, Boolean.class, "isAnonymous");
    public final static Property<UserProfile> followed =
            new Property<>(__INSTANCE, 44, 38, boolean.class, "followed");
    public final static Property<UserProfile> score =
            new Property<>(__INSTANCE, 45, 58, Integer.class, "score");
    /**
     * The true flag marks id_ as the key property; it has ordinal 46 but model id 1, and both
     * __ID_PROPERTY and UserProfileIdGetter point at it.
     */
    public final static Property<UserProfile> id_ =
            new Property<>(__INSTANCE, 46, 1, long.class, "id_", true, "id_");
    /**
     * The entity-side type is the concrete ArrayList, which InterestListConverter produces from
     * the stored String.
     */
    public final static Property<UserProfile> interests =
            new Property<>(__INSTANCE, 47, 35, String.class, "interests", false, "interests", InterestListConverter.class, ArrayList.class);
    public final static Property<UserProfile> birthday =
            new Property<>(__INSTANCE, 48, 36, String.class, "birthday", false, "birthday", BirthdayConverter.class, Birthday.class);
    public final static Property<UserProfile> wallet =
            new Property<>(__INSTANCE, 49, 43, String.class, "wallet", false, "wallet", WalletConverter.class, Wallet.class);
    public final static Property<UserProfile> membership =
            new Property<>(__INSTANCE, 50, 45, String.class, "membership", false, "membership", MembershipConverter.class, Membership.class);
    public final static Property<UserProfile> avatarConfig =
            new Property<>(__INSTANCE, 51, 47, String.class, "avatarConfig", false, "avatarConfig", AvatarConfigConverter.class, AvatarConfig.class);
    public final static Property<UserProfile> isoCountryCode =
            new Property<>(__INSTANCE, 52, 68, String.class, "isoCountryCode");
    public final static Property<UserProfile> ageSegment =
            new Property<>(__INSTANCE, 53, 55, String.class, "ageSegment");
    /**
     * Holds the long target id behind the communityUser relation below; that RelationInfo passes
     * this property, so the link to CommunityUser is kept in this column.
     */
    public final static Property<UserProfile> communityUserId =
            new Property<>(__INSTANCE, 54, 34, long.class, "communityUserId", true);

    /**
     * The suppression is needed because Java cannot create a generic array, so a raw Property
     * array is assigned to the typed field; entries are listed in ordinal order, so a property at
     * ordinal 46 (id_) sits at index 46.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserProfile>[] __ALL_PROPERTIES = new Property[]{
            userId,
            id,
            participantId,
            fakeUserId,
            firstName,
            accountSegment,
            lastName,
            gender,
            followStatus,
            chatVoiceCallPermission,
            genderInfo,
            handle,
            profileUrl,
            postCount,
            followerCount,
            followingCount,
            mutualFollowCount,
            avatarUrl,
            backgroundImage,
            backgroundImageUrl,
            profileMessage,
            invitationCode,
            acquisitionChannel,
            schoolInfo,
            locationBucket,
            gems,
            invitationRedeemed,
            hasSnapchatUserId,
            country,
            job,
            company,
            school,
            levelRank,
            popularityScore,
            images,
            isFollowTipShowed,
            role,
            phone,
            extra,
            avatarFrame,
            isFriend,
            isSent,
            isVisitor,
            isAnonymous,
            followed,
            score,
            id_,
            interests,
            birthday,
            wallet,
            membership,
            avatarConfig,
            isoCountryCode,
            ageSegment,
            communityUserId
    };

    /**
     * Declared after id_, so it receives the initialized property and not null.
     */
    public final static Property<UserProfile> __ID_PROPERTY = id_;

    @Override
    public Class<UserProfile> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the shared static array in ordinal order; each call gives back the same array
     * object.
     */
    @Override
    public Property<UserProfile>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserProfile> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserProfile> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserProfile> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Hands ObjectBox the key of an entity; passing a null entity would throw NullPointerException
     * at getId_.
     */
    static final class UserProfileIdGetter implements IdGetter<UserProfile> {
        @Override
        public long getId(UserProfile object) {
            return object.getId_();
        }
    }
    /**
     * To-one link to CommunityUser: the anonymous getter gives ObjectBox the entity's
     * communityUser ToOne field, and communityUserId stores the target's id.
     */
    public final static RelationInfo<UserProfile, CommunityUser> communityUser = new RelationInfo<>(__INSTANCE,
            CommunityUser_.__INSTANCE,
            communityUserId, new ToOneGetter<UserProfile>() {
        @Override
        public ToOne getToOne(UserProfile entity) {
            return entity.communityUser;
        }
    });
    /**
     * To-many link to Conversation with no backing property in this entity; the getter returns the
     * entity's conversation list, and the final argument 9 is the relation id passed to
     * RelationInfo for this standalone relation.
     */
    public final static RelationInfo<UserProfile, Conversation> conversation = new RelationInfo<>(__INSTANCE,
            Conversation_.__INSTANCE, new ToManyGetter<UserProfile>() {
        @Override
        public List<Conversation> getToMany(UserProfile entity) {
            return entity.conversation;
        }
    }, 9);

// Symbol is processed by ObjectBox: End
}
