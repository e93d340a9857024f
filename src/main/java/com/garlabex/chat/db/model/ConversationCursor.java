/*
 * Writes Conversation entities to ObjectBox through native collect calls and creates cursors for
 * the store. put reads each property, pairs it with its property ID taken from Conversation_, and
 * sends the values in batches; the first batch carries PUT_FLAG_FIRST and the last
 * PUT_FLAG_COMPLETE, which returns the stored ID. Streak and SwipeMatch values pass through their
 * converters, and after the write the entity is bound to the store and its participant relation is
 * applied.
 */
package com.garlabex.chat.db.model;

import com.garlabex.common.db.chat.UserProfile;
import com.garlabex.common.db.swipe.SwipeMatch;
import com.garlabex.common.remote.Streak;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConversationCursor extends Cursor<Conversation> {
  /**
   * Reads id_ through Conversation_'s getter, so getId agrees with the ID property the entity info
   * declares.
   */
  private static final Conversation_.ConversationIdGetter ID_GETTER = Conversation_.__ID_GETTER;

  /**
   * One converter instance per cursor, reused for every put.
   */
  private final StreakConverter streakConverter = new StreakConverter();

  private final SwipeMatchConverter swipeMatchConverter = new SwipeMatchConverter();

  // Field IDs for converters
  private static final int __ID_type = Conversation_.type.id;
  private static final int __ID_origin = Conversation_.origin.id;
  private static final int __ID_questionId = Conversation_.questionId.id;
  private static final int __ID_originTitle = Conversation_.originTitle.id;
  private static final int __ID_title = Conversation_.title.id;
  private static final int __ID_webUrl = Conversation_.webUrl.id;
  private static final int __ID_conversationId = Conversation_.conversationId.id;
  private static final int __ID_chatId = Conversation_.chatId.id;
  private static final int __ID_profileSource = Conversation_.profileSource.id;
  private static final int __ID_ownerId = Conversation_.ownerId.id;
  private static final int __ID_webCode = Conversation_.webCode.id;
  private static final int __ID_streak = Conversation_.streak.id;
  private static final int __ID_swipeMatch = Conversation_.swipeMatch.id;
  private static final int __ID_iconUrl = Conversation_.iconUrl.id;
  private static final int __ID_violateWarningPopShowed = Conversation_.violateWarningPopShowed.id;
  private static final int __ID_messageSendFail = Conversation_.messageSendFail.id;
  private static final int __ID_isTemporary = Conversation_.isTemporary.id;
  private static final int __ID_createdAt = Conversation_.createdAt.id;
  private static final int __ID_updatedAt = Conversation_.updatedAt.id;
  private static final int __ID_participantCount = Conversation_.participantCount.id;
  private static final int __ID_newMessageCount = Conversation_.newMessageCount.id;
  private static final int __ID_isMuted = Conversation_.isMuted.id;
  private static final int __ID_isActive = Conversation_.isActive.id;

  /**
   * Built by Factory; the handle and transaction come from the store.
   */
  public ConversationCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
    super(tx, cursor, Conversation_.__INSTANCE, boxStoreForEntities);
  }

  @Override
  public final long getId(Conversation entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Puts the given Conversation in the database (insert if new, override if existing has same ID).
   */
  @Override
  public final long put(Conversation entity) {
    String type = entity.getType();
    // A null value is paired with ID 0, which leaves that property out of the write instead of
    // storing it.
    int __id1 = type != null ? __ID_type : 0;
    String origin = entity.getOrigin();
    int __id2 = origin != null ? __ID_origin : 0;
    String questionId = entity.getQuestionId();
    int __id3 = questionId != null ? __ID_questionId : 0;
    String originTitle = entity.getOriginTitle();
    int __id4 = originTitle != null ? __ID_originTitle : 0;
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, type, __id2, origin, __id3, questionId, __id4, originTitle);
    String title = entity.getTitle();
    int __id22 = title != null ? __ID_title : 0;
    String webUrl = entity.getWebUrl();
    int __id23 = webUrl != null ? __ID_webUrl : 0;
    String conversationId = entity.getConversationId();
    int __id24 = conversationId != null ? __ID_conversationId : 0;
    String chatId = entity.getChatId();
    int __id25 = chatId != null ? __ID_chatId : 0;
    collect400000(cursor, 0, 0, __id22, title, __id23, webUrl, __id24, conversationId, __id25, chatId);
    String profileSource = entity.getProfileSource();
    int __id5 = profileSource != null ? __ID_profileSource : 0;
    String ownerId = entity.getOwnerId();
    int __id6 = ownerId != null ? __ID_ownerId : 0;
    String webCode = entity.getWebCode();
    int __id7 = webCode != null ? __ID_webCode : 0;
    Streak streak = entity.getStreak();
    int __id8 = streak != null ? __ID_streak : 0;
    // The converter runs only when streak is non-null, so it is never handed null.
    collect400000(cursor, 0, 0, __id5, profileSource, __id6, ownerId, __id7, webCode, __id8, __id8 != 0 ? streakConverter.convertToDatabaseValue(streak) : null);
    SwipeMatch swipeMatch = entity.getSwipeMatch();
    int __id9 = swipeMatch != null ? __ID_swipeMatch : 0;
    String iconUrl = entity.getIconUrl();
    int __id10 = iconUrl != null ? __ID_iconUrl : 0;
    // Unused value slots are passed as ID 0 with null or 0, and booleans are stored as 1 or 0 in
    // the numeric slots.
    collect313311(cursor, 0, 0,
            __id9, __id9 != 0 ? swipeMatchConverter.convertToDatabaseValue(swipeMatch) : null, __id10, iconUrl, 0, null, 0, null,
            __ID_createdAt, entity.getCreatedAt(),
            __ID_updatedAt, entity.getUpdatedAt(),
            __ID_newMessageCount, entity.getNewMessageCount(),
            __ID_participantCount, entity.getParticipantCount(),
            __ID_messageSendFail, entity.getMessageSendFail() ? 1 : 0,
            __ID_violateWarningPopShowed, entity.getViolateWarningPopShowed() ? 1 : 0,
            0, 0,   0, 0);
    Boolean isTemporary = entity.isTemporary();
    // isTemporary is a nullable Boolean: null is skipped, and the __id26 != 0 test comes first so
    // a null is never unboxed.
    int __id26 = isTemporary != null ? __ID_isTemporary : 0;
    // This batch completes the put; an ID of 0 from getId_ makes the store assign a new one,
    // otherwise the existing row with that ID is replaced.
    long __assignedId = collect004000(cursor, entity.getId_(), PUT_FLAG_COMPLETE,
            __ID_isMuted, entity.isMuted() ? 1 : 0,
            __ID_isActive, entity.isActive() ? 1 : 0,
            __id26, __id26 != 0 && isTemporary ? 1 : 0,
            0, 0);
    // Writing the assigned ID back makes a later put of the same object update that row rather
    // than insert another.
    entity.setId_(__assignedId);

    attachEntity(entity);
    // Runs after the ID is known, so pending participantList changes can be linked to this
    // conversation.
    checkApplyToManyToDb(entity.participantList, UserProfile.class);
    return __assignedId;
  }

  private void attachEntity(Conversation entity) {
    // Gives the entity the store its relation lists need to reach.
    entity.__boxStore = boxStoreForEntities;
  }

  /**
   * Returned by Conversation_.__CURSOR_FACTORY so the store can open a ConversationCursor for each
   * transaction.
   */
  static final class Factory implements CursorFactory<Conversation> {
    @Override
    public Cursor<Conversation> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
      return new ConversationCursor(tx, cursor, boxStoreForEntities);
    }
  }
}
