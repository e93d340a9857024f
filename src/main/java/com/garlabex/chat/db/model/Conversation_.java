/*
 * Describes the Conversation entity to ObjectBox: its name, entity ID, every persisted property
 * with its type and model ID, the ID property, the to-many link to UserProfile, and the factory
 * and ID getter used when writing. The public Property constants also serve queries, and their ids
 * feed the field IDs that ConversationCursor passes to the store. Static fields initialize in
 * textual order, so __INSTANCE must be set before the relation block and the properties that
 * reference it.
 */
package com.garlabex.chat.db.model;

import com.garlabex.common.db.chat.UserProfile;
import com.garlabex.common.db.chat.UserProfile_;
import com.garlabex.common.db.swipe.SwipeMatch;
import com.garlabex.common.remote.Streak;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

/**
 * Properties for entity "Conversation". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Conversation_ implements EntityInfo<Conversation> {

  public static final Class<Conversation> __ENTITY_CLASS = Conversation.class;

  public static final String __DB_NAME = "Conversation";

  public static final int __ENTITY_ID = 9;

  public static final String __ENTITY_NAME = "Conversation";

  public static final CursorFactory<Conversation> __CURSOR_FACTORY = new ConversationCursor.Factory();

  /**
   * Shared by ConversationCursor.getId and getIdGetter, both ending in getId_().
   */
  static final ConversationIdGetter __ID_GETTER = new ConversationIdGetter();

  /**
   * Every Property and the relation below take this instance, which is why it is declared before
   * them.
   */
  public final static Conversation_ __INSTANCE = new Conversation_();

  /** To-many relation "Conversation.participantList" to UserProfile */
  public static final RelationInfo<Conversation, UserProfile> participantList;
  static{
    // Supplies getters for both sides of the link: Conversation.participantList forward and
    // UserProfile.conversation backward.
    participantList = new RelationInfo<>(__INSTANCE, UserProfile_.__INSTANCE, new ToManyGetter<Conversation>() {
          @Override
          public java.util.List<UserProfile> getToMany(Conversation entity) {
          return entity.participantList;
          }
        }, new ToManyGetter<UserProfile>() {
          @Override
          public java.util.List<Conversation> getToMany(UserProfile entity) {
          return entity.conversation;
          }
        }, 9);
  }

  /**
   * Arguments are the entity info, the ordinal, the property ID and the Java type; type has ID 3,
   * which ConversationCursor reads as __ID_type.
   */
  public final static io.objectbox.Property<Conversation> type = new io.objectbox.Property<Conversation>(__INSTANCE, 0, 3, String.class, "type");

  public final static io.objectbox.Property<Conversation> origin = new io.objectbox.Property<Conversation>(__INSTANCE, 1, 4, String.class, "origin");

  public final static io.objectbox.Property<Conversation> questionId = new io.objectbox.Property<Conversation>(__INSTANCE, 2, 16, String.class, "questionId");

  public final static io.objectbox.Property<Conversation> originTitle = new io.objectbox.Property<Conversation>(__INSTANCE, 3, 28, String.class, "originTitle");

  public final static io.objectbox.Property<Conversation> title = new io.objectbox.Property<Conversation>(__INSTANCE, 4, 17, String.class, "title");

  public final static io.objectbox.Property<Conversation> webUrl = new io.objectbox.Property<Conversation>(__INSTANCE, 5, 18, String.class, "webUrl");

  public final static io.objectbox.Property<Conversation> conversationId = new io.objectbox.Property<Conversation>(__INSTANCE, 6, 2, String.class, "conversationId");

  public final static io.objectbox.Property<Conversation> chatId = new io.objectbox.Property<Conversation>(__INSTANCE, 7, 31, String.class, "chatId");

  public final static io.objectbox.Property<Conversation> profileSource = new io.objectbox.Property<Conversation>(__INSTANCE, 9, 40, String.class, "profileSource");

  public final static io.objectbox.Property<Conversation> ownerId = new io.objectbox.Property<Conversation>(__INSTANCE, 11, 6, String.class, "ownerId");

  public final static io.objectbox.Property<Conversation> webCode = new io.objectbox.Property<Conversation>(__INSTANCE, 12, 12, String.class, "webCode");

  /**
   * Stored as a String in the database but exposed as Streak, with StreakConverter named as the
   * converter; false marks it as not the ID property.
   */
  public final static io.objectbox.Property<Conversation> streak = new io.objectbox.Property<>(__INSTANCE, 16, 32, String.class, "streak", false, "streak", StreakConverter.class, Streak.class);

  /**
   * Same pattern as streak, with SwipeMatchConverter mapping SwipeMatch to its stored string.
   */
  public final static io.objectbox.Property<Conversation> swipeMatch = new io.objectbox.Property<>(__INSTANCE, 17, 33, String.class, "swipeMatch", false, "swipeMatch", SwipeMatchConverter.class, SwipeMatch.class);

  public final static io.objectbox.Property<Conversation> iconUrl = new io.objectbox.Property<Conversation>(__INSTANCE, 22, 27, String.class, "iconUrl");

  public final static io.objectbox.Property<Conversation> violateWarningPopShowed = new io.objectbox.Property<Conversation>(__INSTANCE, 18, 37, boolean.class, "violateWarningPopShowed");

  public final static io.objectbox.Property<Conversation> messageSendFail = new io.objectbox.Property<Conversation>(__INSTANCE, 14, 39, boolean.class, "messageSendFail");

  /**
   * Boxed Boolean type, matching the nullable isTemporary that ConversationCursor skips when null.
   */
  public final static io.objectbox.Property<Conversation> isTemporary = new io.objectbox.Property<Conversation>(__INSTANCE, 23, 29, Boolean.class, "isTemporary");

  public final static io.objectbox.Property<Conversation> createdAt = new io.objectbox.Property<Conversation>(__INSTANCE, 8, 11, long.class, "createdAt");

  public final static io.objectbox.Property<Conversation> updatedAt = new io.objectbox.Property<Conversation>(__INSTANCE, 10, 13, long.class, "updatedAt");

  public final static io.objectbox.Property<Conversation> participantCount = new io.objectbox.Property<Conversation>(__INSTANCE, 19, 25, int.class, "participantCount");

  public final static io.objectbox.Property<Conversation> newMessageCount = new io.objectbox.Property<Conversation>(__INSTANCE, 13, 14, int.class, "newMessageCount");

  public final static io.objectbox.Property<Conversation> isMuted = new io.objectbox.Property<Conversation>(__INSTANCE, 20, 26, boolean.class, "isMuted");

  public final static io.objectbox.Property<Conversation> isActive = new io.objectbox.Property<Conversation>(__INSTANCE, 21, 24, boolean.class, "isActive");

  /**
   * The true flag makes id_ the ID property; it has ordinal 15 and property ID 1.
   */
  public final static io.objectbox.Property<Conversation> id_ = new io.objectbox.Property<Conversation>(__INSTANCE, 15, 1, long.class, "id_", true, "id_");

  /**
   * Each property's ordinal equals its position here: createdAt, ordinal 8, sits at index 8 and
   * id_, ordinal 15, at index 15, so this order differs from the declaration order above.
   */
  @SuppressWarnings("unchecked")
  public final static io.objectbox.Property<Conversation>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
    type,
    origin,
    questionId,
    originTitle,
    title,
    webUrl,
    conversationId,
    chatId,
    createdAt,
    profileSource,
    updatedAt,
    ownerId,
    webCode,
    newMessageCount,
    messageSendFail,
    id_,
    streak,
    swipeMatch,
    violateWarningPopShowed,
    participantCount,
    isMuted,
    isActive,
    iconUrl,
    isTemporary
  };

  public final static io.objectbox.Property<Conversation> __ID_PROPERTY = id_;

  /**
   * The overrides below only return the static constants, so the store sees the same objects the
   * class exposes.
   */
  @Override
  @SuppressWarnings("unchecked") 
  public Class<Conversation> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public io.objectbox.Property<Conversation>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public io.objectbox.Property<Conversation> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<Conversation> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<Conversation> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * ConversationCursor.put writes the assigned ID back through setId_, so this getter sees it
   * after the first put.
   */
  static final class ConversationIdGetter implements IdGetter<Conversation> {
    @Override
    public long getId(Conversation object) {
      return object.getId_();
    }
  }

}
