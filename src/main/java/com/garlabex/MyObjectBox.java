/*
 * Describes the schema of an ObjectBox database and hands out a store builder bound to it.
 * builder() passes the model bytes from getModel() to a BoxStoreBuilder, then registers one
 * entity-info instance per entity, in the same order that getModel() adds them. getModel() first
 * sets the last-used entity, index and relation ids, then calls one private method per entity.
 * Each of those methods declares properties, to-one and to-many links, and closes with
 * entityDone(). Every id is a pair of a small local id and a long unique id; the store matches
 * entities and properties by these pairs, so a changed pair reads as a different entity or
 * property.
 */
package com.garlabex;

import com.garlabex.chat.db.model.Conversation_;
import com.garlabex.common.db.chat.Answer_;
import com.garlabex.common.db.chat.ChatMessage_;
import com.garlabex.common.db.chat.PollAnswer_;
import com.garlabex.common.db.chat.PollOption_;
import com.garlabex.common.db.chat.PostAnswer_;
import com.garlabex.common.db.chat.PostOption_;
import com.garlabex.common.db.chat.PostQuestion_;
import com.garlabex.common.db.chat.Question_;
import com.garlabex.common.db.chat.QuotedContent_;
import com.garlabex.common.db.chat.RecommendedQuestion_;
import com.garlabex.common.db.chat.UserProfile_;
import com.garlabex.common.db.feed.FeedComment_;
import com.garlabex.common.db.feed.FeedPost_;
import com.garlabex.common.db.hmu.HmuPost_;
import com.garlabex.common.db.post.Comment_;
import com.garlabex.common.db.post.CommunityUser_;
import com.garlabex.common.db.post.Cover_;
import com.garlabex.common.db.post.Creator_;
import com.garlabex.common.db.post.ImageContent_;
import com.garlabex.common.db.post.Post_;
import com.garlabex.common.db.post.Reply_;
import com.garlabex.common.db.post.VideoContent_;
import com.garlabex.common.remote.FriendRequest_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static members, so it is never instantiated; builder() is the single public entry
 * point.
 */
public class MyObjectBox {

    /**
     * Each call builds a new model byte array and a new BoxStoreBuilder. Callers configure the
     * returned builder further and then build the store from it.
     */
    public static BoxStoreBuilder builder() {
        // The model must exist before any entity is registered, because the constructor takes the
        // serialized schema. The entity() calls below then add the runtime info for the 24
        // entities that schema names.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // This list has the same 24 entities in the same order as the buildEntity calls in
        // getModel(), from Conversation to FriendRequest. Keep the two lists in step when an
        // entity is added or removed.
        builder.entity(Conversation_.__INSTANCE);
        builder.entity(HmuPost_.__INSTANCE);
        builder.entity(QuotedContent_.__INSTANCE);
        builder.entity(UserProfile_.__INSTANCE);
        builder.entity(Answer_.__INSTANCE);
        builder.entity(RecommendedQuestion_.__INSTANCE);
        builder.entity(PostQuestion_.__INSTANCE);
        builder.entity(PostOption_.__INSTANCE);
        builder.entity(PostAnswer_.__INSTANCE);
        builder.entity(PollAnswer_.__INSTANCE);
        builder.entity(PollOption_.__INSTANCE);
        builder.entity(ChatMessage_.__INSTANCE);
        builder.entity(Question_.__INSTANCE);
        builder.entity(Reply_.__INSTANCE);
        builder.entity(Post_.__INSTANCE);
        builder.entity(VideoContent_.__INSTANCE);
        builder.entity(CommunityUser_.__INSTANCE);
        builder.entity(Comment_.__INSTANCE);
        builder.entity(Creator_.__INSTANCE);
        builder.entity(ImageContent_.__INSTANCE);
        builder.entity(Cover_.__INSTANCE);
        builder.entity(FeedComment_.__INSTANCE);
        builder.entity(FeedPost_.__INSTANCE);
        builder.entity(FriendRequest_.__INSTANCE);
        return builder;
    }

    /**
     * Builds the whole schema in one ModelBuilder and returns it as bytes. Every buildEntity
     * method below writes into this same builder.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();

        // Each last-id marker records the highest local id handed out for its kind, together with
        // that id's unique id. Here 39 and its long equal HmuPost's own pair, the highest entity
        // id present. Entity ids are sparse (Conversation 9, FriendRequest 14, HmuPost 39), so a
        // new entity gets an id above 39.
        modelBuilder.lastEntityId(39, 1669609737164398667L);
        // The indexes declared below use local ids up to 28 (UserProfile's communityUser link),
        // while this marker stands at 29. A new index gets an id above the marker.
        modelBuilder.lastIndexId(29, 5564709273599157619L);
        // Relation marker 23 carries the same unique id as Post's imageContentList relation, the
        // highest relation id declared here.
        modelBuilder.lastRelationId(23, 5583417947890468352L);

        // These calls only set the order of entities inside the model bytes. Each method ends with
        // entityDone(), which completes its entity in the shared builder before the next one
        // starts.
        buildEntityConversation(modelBuilder);
        buildEntityHmuPost(modelBuilder);
        buildEntityQuotedContent(modelBuilder);
        buildEntityUserProfile(modelBuilder);
        buildEntityAnswer(modelBuilder);
        buildEntityRecommendedQuestion(modelBuilder);
        buildEntityPostQuestion(modelBuilder);
        buildEntityPostOption(modelBuilder);
        buildEntityPostAnswer(modelBuilder);
        buildEntityPollAnswer(modelBuilder);
        buildEntityPollOption(modelBuilder);
        buildEntityChatMessage(modelBuilder);
        buildEntityQuestion(modelBuilder);
        buildEntityReply(modelBuilder);
        buildEntityPost(modelBuilder);
        buildEntityVideoContent(modelBuilder);
        buildEntityCommunityUser(modelBuilder);
        buildEntityComment(modelBuilder);
        buildEntityCreator(modelBuilder);
        buildEntityImageContent(modelBuilder);
        buildEntityCover(modelBuilder);
        buildEntityFeedComment(modelBuilder);
        buildEntityFeedPost(modelBuilder);
        buildEntityFriendRequest(modelBuilder);

        // build() serializes the entity tables together with the last-id markers set above.
        // builder() passes the result straight to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    /**
     * Declares Conversation, and every entity method below follows the same shape. The entity's id
     * pair and last property pair come first, then an optional entity flag, then one line per
     * property and link, then entityDone().
     */
    private static void buildEntityConversation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Conversation");
        // The entity's local id is 9. lastPropertyId(40, …) repeats the exact pair of
        // profileSource, the highest property id in use, so any new property would take an id
        // above 40.
        entityBuilder.id(9, 422510020521009077L).lastPropertyId(40, 7828170843927238377L);
        // Entity flag 1 tells ObjectBox to create objects through a no-argument constructor and
        // then set their fields. HmuPost, CommunityUser, Creator, Cover and FriendRequest skip
        // this call.
        entityBuilder.flags(1);
        // Type 9 is a String. String properties in this file carry no flags, so null is allowed in
        // them.
        entityBuilder.property("type", 9).id(3, 6426155682535191270L);
        entityBuilder.property("origin", 9).id(4, 705035294507750813L);
        entityBuilder.property("questionId", 9).id(16, 3014383137379116371L);
        entityBuilder.property("originTitle", 9).id(28, 1074135563067033247L);
        entityBuilder.property("title", 9).id(17, 835484152926204338L);
        entityBuilder.property("webUrl", 9).id(18, 5618702474945984344L);
        // Declaration order does not follow property ids: conversationId is 2 and chatId is 31.
        // The store matches each property by its id pair, not by its place in this list.
        entityBuilder.property("conversationId", 9).id(2, 7091315952041631415L);
        entityBuilder.property("chatId", 9).id(31, 2722048418818744247L);
        // Type 6 is a long. Flag 4 marks it not null, which fits a primitive field.
        entityBuilder.property("createdAt", 6).id(11, 6879131620456203778L).flags(4);
        entityBuilder.property("profileSource", 9).id(40, 7828170843927238377L);
        // flags(12) is 8 (indexed) plus 4 (not null). indexId(6, …) names the index that backs
        // queries on updatedAt.
        entityBuilder.property("updatedAt", 6).id(13, 6753480232656511005L).flags(12).indexId(6, 3257295073609678594L);
        entityBuilder.property("ownerId", 9).id(6, 88845452564752996L);
        entityBuilder.property("webCode", 9).id(12, 5381181790130341960L);
        // Type 5 is an int.
        entityBuilder.property("newMessageCount", 5).id(14, 6082936615764442729L).flags(4);
        // Type 1 is a boolean.
        entityBuilder.property("messageSendFail", 1).id(39, 1516897656854544155L).flags(4);
        // id_ is the entity's key: a long with flag 1. Every entity in this file declares id_ this
        // way, and many also keep a separate String property named id.
        entityBuilder.property("id_", 6).id(1, 769358376332943269L).flags(1);
        entityBuilder.property("streak", 9).id(32, 8009425521366154945L);
        entityBuilder.property("swipeMatch", 9).id(33, 347599075637132853L);
        entityBuilder.property("violateWarningPopShowed", 1).id(37, 7191820370664392438L).flags(4);
        entityBuilder.property("participantCount", 5).id(25, 3156502085166510981L).flags(4);
        entityBuilder.property("isMuted", 1).id(26, 444980163814813220L).flags(4);
        entityBuilder.property("isActive", 1).id(24, 5383477636438100395L).flags(4);
        entityBuilder.property("iconUrl", 9).id(27, 3145916856926281872L);
        // flags(2) without 4 marks a wrapper-typed field, so isTemporary can be null. The booleans
        // above with flags(4) cannot.
        entityBuilder.property("isTemporary", 1).id(29, 4577340792788384438L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * HmuPost has the highest entity id, 39, which is the value lastEntityId records. It sets no
     * entity flag.
     */
    private static void buildEntityHmuPost(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HmuPost");
        // lastPropertyId is 10, matching boosting. No property below uses local id 9.
        entityBuilder.id(39, 1669609737164398667L).lastPropertyId(10, 855028743753249287L);
        entityBuilder.property("id_", 6).id(1, 3047790386807109886L).flags(1);
        entityBuilder.property("createdAt", 6).id(2, 7468244367328831990L).flags(4);
        entityBuilder.property("joinedAt", 6).id(3, 8422724710285917061L).flags(4);
        entityBuilder.property("creator", 9).id(4, 1678527320080398148L);
        entityBuilder.property("expiredAt", 6).id(5, 287062354209234567L).flags(4);
        // This String id is a separate column from the long key id_.
        entityBuilder.property("id", 9).id(6, 465904651399117915L);
        entityBuilder.property("text", 9).id(7, 8899386767814124355L);
        entityBuilder.property("expand", 1).id(8, 2296321276053990285L).flags(4);
        entityBuilder.property("boosting", 1).id(10, 855028743753249287L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * QuotedContent stores one piece of quoted content and links to one ChatMessage.
     */
    private static void buildEntityQuotedContent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("QuotedContent");
        entityBuilder.id(20, 5080293189401375000L).lastPropertyId(5, 8657132673167603820L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 2142115282660881203L).flags(1);
        entityBuilder.property("contentType", 9).id(2, 9190503235894105294L);
        entityBuilder.property("content", 9).id(3, 6426954493242448474L);
        entityBuilder.property("source", 9).id(4, 7582002985184758538L);
        // The four-argument form declares a to-one link. messageId holds the target's key with
        // type 11, ChatMessage is the target entity and message is the link's name. flags(1548) is
        // 1024 (virtual) + 512 (index skips zero) + 8 (indexed) + 4 (not null). The column needs
        // no matching field, and a zero id, meaning no target, stays out of index 13.
        entityBuilder.property("messageId", "ChatMessage", "message", 11).id(5, 8657132673167603820L).flags(1548).indexId(13, 5330208131846726412L);
        entityBuilder.entityDone();
    }

    /**
     * UserProfile is the widest entity here: mostly String columns, several counters, one to-one
     * link and one to-many link.
     */
    private static void buildEntityUserProfile(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserProfile");
        // lastPropertyId is 75, above the highest property id listed (73, schoolInfo). New
        // properties still start above 75.
        entityBuilder.id(13, 4313101537153036402L).lastPropertyId(75, 8543440957094544298L);
        entityBuilder.flags(1);
        entityBuilder.property("userId", 9).id(32, 992579114664205814L);
        entityBuilder.property("id", 9).id(4, 5304976709662588812L);
        entityBuilder.property("participantId", 9).id(33, 4783297103655715604L);
        entityBuilder.property("fakeUserId", 9).id(22, 1709506466069652829L);
        entityBuilder.property("firstName", 9).id(3, 7446485530199059728L);
        entityBuilder.property("accountSegment", 9).id(46, 2549890715859740774L);
        entityBuilder.property("lastName", 9).id(5, 8134583546827457715L);
        entityBuilder.property("gender", 9).id(10, 1962778611559147089L);
        // followStatus is a not-null int.
        entityBuilder.property("followStatus", 5).id(67, 7291122401883059239L).flags(4);
        // chatVoiceCallPermission is also an int, but flags(2) makes it a wrapper type that can be
        // null.
        entityBuilder.property("chatVoiceCallPermission", 5).id(70, 3301887268513060285L).flags(2);
        entityBuilder.property("genderInfo", 9).id(56, 4449938922123840193L);
        entityBuilder.property("handle", 9).id(20, 8309165566073016805L);
        entityBuilder.property("profileUrl", 9).id(12, 7465977619107929671L);
        entityBuilder.property("postCount", 5).id(37, 1288887627724168415L).flags(4);
        entityBuilder.property("followerCount", 5).id(61, 2204840364425747881L).flags(4);
        entityBuilder.property("followingCount", 5).id(62, 5832840377220524898L).flags(4);
        entityBuilder.property("mutualFollowCount", 5).id(63, 173834962251124977L).flags(4);
        entityBuilder.property("avatarUrl", 9).id(14, 1167122925587422694L);
        entityBuilder.property("backgroundImage", 9).id(15, 1275604473893875130L);
        entityBuilder.property("backgroundImageUrl", 9).id(26, 6273443942435401221L);
        entityBuilder.property("profileMessage", 9).id(25, 3734504672246413695L);
        entityBuilder.property("invitationCode", 9).id(41, 2781351517249608024L);
        entityBuilder.property("acquisitionChannel", 9).id(65, 5510523538297646038L);
        entityBuilder.property("schoolInfo", 9).id(73, 6509331049039803951L);
        entityBuilder.property("locationBucket", 9).id(66, 5514044228364624074L);
        // gems uses flags(2) as well, so an unset count stays null rather than zero.
        entityBuilder.property("gems", 5).id(30, 3140765197060647261L).flags(2);
        entityBuilder.property("invitationRedeemed", 1).id(42, 4435355464495783089L).flags(4);
        entityBuilder.property("hasSnapchatUserId", 1).id(31, 3069999239925514472L).flags(2);
        entityBuilder.property("country", 9).id(48, 8896012042156668631L);
        entityBuilder.property("job", 9).id(49, 2591502990577542547L);
        entityBuilder.property("company", 9).id(50, 2010058254124390307L);
        entityBuilder.property("school", 9).id(51, 7434213584005128852L);
        entityBuilder.property("levelRank", 5).id(71, 8328353166025448605L).flags(4);
        // popularityScore is a not-null long, unlike the int counters around it.
        entityBuilder.property("popularityScore", 6).id(72, 3158775634529144873L).flags(4);
        entityBuilder.property("images", 9).id(54, 6901574761781942067L);
        entityBuilder.property("isFollowTipShowed", 1).id(57, 5679997497916528340L).flags(2);
        entityBuilder.property("role", 9).id(17, 6586749900061149321L);
        entityBuilder.property("phone", 9).id(16, 6684289826966880318L);
        entityBuilder.property("extra", 9).id(60, 4260440079107170867L);
        entityBuilder.property("avatarFrame", 9).id(64, 8240095183614433581L);
        entityBuilder.property("isFriend", 1).id(24, 5424882637275694213L).flags(2);
        entityBuilder.property("isSent", 1).id(28, 3740393780884064908L).flags(2);
        entityBuilder.property("isVisitor", 1).id(27, 1941271419532849991L).flags(2);
        entityBuilder.property("isAnonymous", 1).id(21, 3310301536596846130L).flags(2);
        entityBuilder.property("followed", 1).id(38, 5219670617354597021L).flags(4);
        entityBuilder.property("score", 5).id(58, 5050071300503850429L).flags(2);
        // id_ appears in the middle of this list. Its place does not matter, since local id 1
        // identifies it.
        entityBuilder.property("id_", 6).id(1, 3032996603813090197L).flags(1);
        entityBuilder.property("interests", 9).id(35, 262242665853634146L);
        entityBuilder.property("birthday", 9).id(36, 1997028612019553983L);
        entityBuilder.property("wallet", 9).id(43, 3973805981341659411L);
        entityBuilder.property("membership", 9).id(45, 5273713831591448362L);
        entityBuilder.property("avatarConfig", 9).id(47, 9204512192998248533L);
        entityBuilder.property("isoCountryCode", 9).id(68, 219480949864807030L);
        entityBuilder.property("ageSegment", 9).id(55, 7217864792519946922L);
        // To-one link to CommunityUser with index 28, the highest index id declared in this file.
        entityBuilder.property("communityUserId", "CommunityUser", "communityUser", 11).id(34, 6925712326184716242L).flags(1548).indexId(28, 3913030304829823103L);
        // relation(name, relation id, relation uid, target entity id, target entity uid) declares
        // a to-many link, kept apart from the entity's columns. Its target pair, 9 and
        // 422510020521009077, must equal Conversation's own pair in buildEntityConversation, or
        // the link would not resolve to Conversation.
        entityBuilder.relation("conversation", 9, 9103095158736724234L, 9, 422510020521009077L);
        entityBuilder.entityDone();
    }

    /**
     * Answer is a small record that points to one Question.
     */
    private static void buildEntityAnswer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Answer");
        entityBuilder.id(15, 8291821695493123791L).lastPropertyId(5, 4103414980347163831L);
        entityBuilder.flags(1);
        // Here id_ has local id 4, while name, userId and phone hold ids 1 to 3.
        entityBuilder.property("id_", 6).id(4, 2092896678169688442L).flags(1);
        entityBuilder.property("name", 9).id(1, 1600599879677624027L);
        entityBuilder.property("userId", 9).id(2, 69563887198003316L);
        entityBuilder.property("phone", 9).id(3, 5673978209221355411L);
        // To-one link to Question under the name question, with index 12. It uses the same 1548
        // flag set as every other to-one link here.
        entityBuilder.property("questionId", "Question", "question", 11).id(5, 4103414980347163831L).flags(1548).indexId(12, 5086016718471722294L);
        entityBuilder.entityDone();
    }

    /**
     * RecommendedQuestion holds display data for a question and a to-many list of PollOption.
     */
    private static void buildEntityRecommendedQuestion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecommendedQuestion");
        entityBuilder.id(18, 3876525554478892842L).lastPropertyId(18, 5851326295085827140L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 7095383150580441650L).flags(1);
        entityBuilder.property("id", 9).id(6, 2337185599396029832L);
        entityBuilder.property("title", 9).id(7, 868992888314004140L);
        entityBuilder.property("backgroundImageUrl", 9).id(8, 4015096490648747573L);
        entityBuilder.property("backgroundVideoUrl", 9).id(9, 8827474538232965689L);
        entityBuilder.property("isFeature", 1).id(10, 1424738531583877674L).flags(4);
        entityBuilder.property("isSpecial", 1).id(14, 6417734091440479541L).flags(4);
        // expiredAt is a not-null long, so a missing value is stored as zero.
        entityBuilder.property("expiredAt", 6).id(15, 7654385264032637406L).flags(4);
        entityBuilder.property("index", 5).id(11, 6705140964782581426L).flags(4);
        entityBuilder.property("questionType", 5).id(12, 5482431934249998979L).flags(4);
        entityBuilder.property("subType", 5).id(16, 8817758093178887064L).flags(4);
        entityBuilder.property("lensId", 9).id(17, 1796851232880265055L);
        entityBuilder.property("theme", 9).id(18, 5851326295085827140L);
        // Relation 15 targets entity 23. Its pair must match the one in buildEntityPollOption.
        entityBuilder.relation("pollOptions", 15, 6975974796563986354L, 23, 847609339992770806L);
        entityBuilder.entityDone();
    }

    /**
     * PostQuestion has no links of its own. PostOption and PostAnswer both point at it.
     */
    private static void buildEntityPostQuestion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PostQuestion");
        entityBuilder.id(22, 6469726396748486368L).lastPropertyId(15, 3115986424547029164L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 8447227410118137240L).flags(1);
        entityBuilder.property("backgroundImageUrl", 9).id(2, 3309657154024743745L);
        entityBuilder.property("color", 9).id(3, 40092602830082027L);
        entityBuilder.property("iconImageUrl", 9).id(10, 37429497768284425L);
        entityBuilder.property("font", 9).id(5, 2450891419327463997L);
        entityBuilder.property("id", 9).id(6, 2561065435964796660L);
        entityBuilder.property("title", 9).id(7, 5771319972561423046L);
        entityBuilder.property("updatedAt", 6).id(8, 5962290813169440715L).flags(4);
        entityBuilder.property("webUrl", 9).id(9, 6775721793729749052L);
        entityBuilder.property("subType", 5).id(14, 8349938480012009931L).flags(4);
        entityBuilder.property("lensId", 9).id(15, 3115986424547029164L);
        // A name can have different nullability in different entities. questionType is a nullable
        // wrapper here but a not-null int in RecommendedQuestion.
        entityBuilder.property("questionType", 5).id(11, 3784419529281426701L).flags(2);
        entityBuilder.property("badgeCount", 5).id(12, 4000740329074578843L).flags(4);
        entityBuilder.property("voteCount", 5).id(13, 3356093211587136352L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * PostOption is one choice of a PostQuestion.
     */
    private static void buildEntityPostOption(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PostOption");
        entityBuilder.id(25, 2965957726587717845L).lastPropertyId(10, 5275362814046222617L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 6712215399707242961L).flags(1);
        // questionId is a plain String column and is separate from the pollQuestionId link below.
        entityBuilder.property("questionId", 9).id(2, 8183708857514607387L);
        entityBuilder.property("createdAt", 6).id(3, 1132139869021539536L).flags(4);
        entityBuilder.property("id", 9).id(4, 4387890453096431300L);
        entityBuilder.property("title", 9).id(5, 2891947035118010360L);
        // percent allows null, while selectedPercentage below is a not-null int.
        entityBuilder.property("percent", 5).id(6, 2321692750621842372L).flags(2);
        entityBuilder.property("position", 5).id(7, 4644478715603998394L).flags(4);
        entityBuilder.property("selectedPercentage", 5).id(9, 4581937500551618334L).flags(4);
        entityBuilder.property("imageUrl", 9).id(10, 5275362814046222617L);
        // To-one link to PostQuestion under the name pollQuestion, with index 19.
        entityBuilder.property("pollQuestionId", "PostQuestion", "pollQuestion", 11).id(8, 8478840866708632545L).flags(1548).indexId(19, 3728085651592352919L);
        entityBuilder.entityDone();
    }

    /**
     * PostAnswer is one answer to a PostQuestion.
     */
    private static void buildEntityPostAnswer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PostAnswer");
        entityBuilder.id(21, 5970690521097919223L).lastPropertyId(15, 3116256997732655598L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 8252350215208231630L).flags(1);
        entityBuilder.property("questionId", 9).id(10, 5770012465729433144L);
        entityBuilder.property("createdAt", 6).id(2, 2629794335072402297L).flags(4);
        entityBuilder.property("id", 9).id(3, 4242371465725120709L);
        entityBuilder.property("message", 9).id(4, 8841707022738330333L);
        // subType106 through subType113 are five independent nullable String columns with ids 11
        // to 15. subType113 holds the last property id.
        entityBuilder.property("subType106", 9).id(11, 8394360785845977929L);
        entityBuilder.property("subType107", 9).id(12, 6281783451395578245L);
        entityBuilder.property("subType109", 9).id(13, 4061660062490948896L);
        entityBuilder.property("subType111", 9).id(14, 635303164628858966L);
        entityBuilder.property("subType113", 9).id(15, 3116256997732655598L);
        entityBuilder.property("status", 5).id(5, 762279755994643519L).flags(4);
        entityBuilder.property("webSessionId", 9).id(9, 5318587700398925578L);
        // To-one link to PostQuestion under the name postQuestion, with index 17. PostOption and
        // PostAnswer reach the same entity through links with different names.
        entityBuilder.property("postQuestionId", "PostQuestion", "postQuestion", 11).id(8, 2222036225158012353L).flags(1548).indexId(17, 5491331097722251698L);
        entityBuilder.entityDone();
    }

    /**
     * PollAnswer has only plain columns: no links and no index.
     */
    private static void buildEntityPollAnswer(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PollAnswer");
        entityBuilder.id(19, 7356100614775342246L).lastPropertyId(10, 2536152520444934129L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 1425281020580411345L).flags(1);
        entityBuilder.property("answerImageUrl", 9).id(2, 4383215292935720128L);
        entityBuilder.property("code", 9).id(3, 2336058112082585701L);
        entityBuilder.property("didReplied", 1).id(4, 3554962346624214854L).flags(4);
        entityBuilder.property("playerId", 9).id(5, 9139005225277770963L);
        entityBuilder.property("recipientId", 9).id(6, 8967968638102348283L);
        entityBuilder.property("firstName", 9).id(9, 4290193093204161688L);
        entityBuilder.property("createdAt", 6).id(10, 2536152520444934129L).flags(4);
        entityBuilder.property("status", 5).id(7, 3071685773758573034L).flags(4);
        entityBuilder.property("isNew", 1).id(8, 1809043794975223318L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * PollOption is the target of RecommendedQuestion's pollOptions and declares no links of its
     * own.
     */
    private static void buildEntityPollOption(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PollOption");
        entityBuilder.id(23, 847609339992770806L).lastPropertyId(12, 2887858020374546984L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 3923699093025325541L).flags(1);
        entityBuilder.property("id", 9).id(4, 2335535160863302669L);
        entityBuilder.property("title", 9).id(5, 775449296613476645L);
        // position is nullable here but not null in PostOption.
        entityBuilder.property("position", 5).id(9, 6822108887802631935L).flags(2);
        entityBuilder.property("imageUrl", 9).id(10, 2084366719993045546L);
        entityBuilder.property("localZoomFileUrl", 9).id(12, 2887858020374546984L);
        entityBuilder.property("uploadedImageUrl", 9).id(11, 1830601937684945405L);
        entityBuilder.entityDone();
    }

    /**
     * ChatMessage has an indexed createdAt and two to-one links, to Conversation and to
     * QuotedContent. QuotedContent also links back to ChatMessage, so each of the two entities can
     * hold the other's key.
     */
    private static void buildEntityChatMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMessage");
        entityBuilder.id(10, 3341439089132577288L).lastPropertyId(41, 5503000191126334303L);
        entityBuilder.flags(1);
        entityBuilder.property("conversationId", 9).id(5, 1490405285322645598L);
        entityBuilder.property("chatId", 9).id(35, 1824379501240273368L);
        entityBuilder.property("recipientType", 9).id(13, 4146710474744664216L);
        entityBuilder.property("content", 9).id(7, 1740702744089193990L);
        entityBuilder.property("contentType", 9).id(15, 620160022184544863L);
        entityBuilder.property("event", 9).id(22, 5391826413879149801L);
        entityBuilder.property("isRead", 1).id(17, 7084123196861874947L).flags(2);
        entityBuilder.property("isDeleted", 1).id(25, 3813358561470189259L).flags(2);
        // sendStatus allows null, while receivedStatus below is a not-null int.
        entityBuilder.property("sendStatus", 5).id(20, 4626541926657346327L).flags(2);
        entityBuilder.property("senderId", 9).id(16, 2907078347407976789L);
        entityBuilder.property("source", 9).id(24, 2897144706618108333L);
        entityBuilder.property("receivedStatus", 5).id(29, 3549775336198651065L).flags(4);
        entityBuilder.property("isLoadFinished", 1).id(30, 9210745816113366362L).flags(2);
        entityBuilder.property("isTemporary", 1).id(33, 433791293999564023L).flags(2);
        entityBuilder.property("quote", 9).id(34, 7172145555755246345L);
        entityBuilder.property("extraParams", 9).id(40, 6080645201419568830L);
        entityBuilder.property("isGiftOpened", 1).id(41, 5503000191126334303L).flags(2);
        entityBuilder.property("roomInfo", 9).id(39, 5658809282966547090L);
        entityBuilder.property("id", 9).id(8, 6536710856740125803L);
        // createdAt has flags(12), indexed and not null, like Conversation.updatedAt, and uses
        // index 8.
        entityBuilder.property("createdAt", 6).id(3, 8722830599288821657L).flags(12).indexId(8, 4175348270136967376L);
        entityBuilder.property("id_", 6).id(4, 2775253534221152353L).flags(1);
        entityBuilder.property("violatedKWTier", 9).id(36, 5266774899563530027L);
        // To-one link to Conversation named conv, with index 4. The conversationId and chatId
        // Strings above are separate plain columns.
        entityBuilder.property("convId", "Conversation", "conv", 11).id(11, 7654029342961629709L).flags(1548).indexId(4, 5490258533215805255L);
        // To-one link to QuotedContent named quotedContentEntity, with index 15.
        entityBuilder.property("quotedContentEntityId", "QuotedContent", "quotedContentEntity", 11).id(28, 1928002041493950487L).flags(1548).indexId(15, 4382125505585336039L);
        entityBuilder.entityDone();
    }

    /**
     * Question is the target of Answer's question link. It has no links of its own.
     */
    private static void buildEntityQuestion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Question");
        entityBuilder.id(16, 8039227331931242451L).lastPropertyId(5, 6490151061971929030L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(4, 2749289597098603237L).flags(1);
        entityBuilder.property("questionId", 9).id(1, 1470971411150404040L);
        entityBuilder.property("title", 9).id(2, 5870215408355121373L);
        entityBuilder.property("emoji", 9).id(3, 6127995989754364908L);
        entityBuilder.property("action", 9).id(5, 6490151061971929030L);
        entityBuilder.entityDone();
    }

    /**
     * Reply has two to-one links: one to the Comment it answers and one to its Creator.
     */
    private static void buildEntityReply(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Reply");
        entityBuilder.id(29, 4632727616459794176L).lastPropertyId(15, 8878350439472704829L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 5657964612088191034L).flags(1);
        entityBuilder.property("commentatorNickname", 9).id(2, 3788268556578815048L);
        entityBuilder.property("content", 9).id(3, 6055883930775392148L);
        entityBuilder.property("createdAt", 6).id(4, 2590009255474322177L).flags(4);
        entityBuilder.property("downVoted", 1).id(5, 303680669732918751L).flags(4);
        entityBuilder.property("id", 9).id(6, 5876516992381472184L);
        // commentId is a plain String column, separate from the targetComment link.
        entityBuilder.property("commentId", 9).id(14, 7504816449932547352L);
        entityBuilder.property("upVoted", 1).id(8, 4430685699201837346L).flags(4);
        entityBuilder.property("upVoteCount", 5).id(12, 6031738405781914186L).flags(4);
        entityBuilder.property("replyType", 9).id(10, 389279716823397233L);
        // To-one link to Comment with index 25.
        entityBuilder.property("targetCommentId", "Comment", "targetComment", 11).id(13, 1535769583716596555L).flags(1548).indexId(25, 628330439523414855L);
        // To-one link to Creator with index 21. Post and Comment use the same creatorUser name for
        // their own links to Creator.
        entityBuilder.property("creatorUserId", "Creator", "creatorUser", 11).id(9, 3696757488137859846L).flags(1548).indexId(21, 9197538120116016289L);
        entityBuilder.entityDone();
    }

    /**
     * Post has one to-one link to Creator and two to-many lists, one for images and one for
     * videos.
     */
    private static void buildEntityPost(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Post");
        entityBuilder.id(28, 7647705154924784543L).lastPropertyId(17, 8561131371543406274L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 6203998866302535651L).flags(1);
        entityBuilder.property("commentCount", 5).id(2, 8461881539563340885L).flags(4);
        entityBuilder.property("communityId", 9).id(3, 1933250237970898076L);
        entityBuilder.property("content", 9).id(4, 3261797459776181272L);
        entityBuilder.property("createdAt", 6).id(5, 7678010908412735407L).flags(4);
        entityBuilder.property("downVoteCount", 5).id(6, 4353304508028466372L).flags(4);
        entityBuilder.property("downVoted", 1).id(7, 8193958842562911397L).flags(4);
        entityBuilder.property("id", 9).id(9, 5767632565100606534L);
        entityBuilder.property("upVoteCount", 5).id(10, 4849599048022923129L).flags(4);
        entityBuilder.property("upVoted", 1).id(11, 1734728596099594347L).flags(4);
        entityBuilder.property("webUrl", 9).id(15, 656118392352919068L);
        entityBuilder.property("lastKey", 9).id(14, 6323004593145291090L);
        entityBuilder.property("followed", 1).id(8, 4134405823528120756L).flags(4);
        entityBuilder.property("senderUserId", 9).id(16, 6667757545453536229L);
        entityBuilder.property("type", 9).id(17, 8561131371543406274L);
        entityBuilder.property("contentExpanded", 1).id(13, 8775726349752730279L).flags(4);
        // To-one link to Creator with index 20.
        entityBuilder.property("creatorUserId", "Creator", "creatorUser", 11).id(12, 3549965450644301572L).flags(1548).indexId(20, 519019131180234397L);
        // Relation 23 equals the lastRelationId marker. Its target pair, 31 and its long, must
        // match ImageContent's own pair.
        entityBuilder.relation("imageContentList", 23, 5583417947890468352L, 31, 208821661549435411L);
        // Relation 19 targets VideoContent, entity 30.
        entityBuilder.relation("videoContentList", 19, 2502485865619817226L, 30, 5962141906398237547L);
        entityBuilder.entityDone();
    }

    /**
     * VideoContent belongs to Post's videoContentList and links to one Cover.
     */
    private static void buildEntityVideoContent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoContent");
        entityBuilder.id(30, 5962141906398237547L).lastPropertyId(7, 6787174100705422142L);
        entityBuilder.flags(1);
        // duration, h and w are not-null ints.
        entityBuilder.property("duration", 5).id(3, 7750175488462411789L).flags(4);
        entityBuilder.property("fileUrl", 9).id(4, 2004949073379262867L);
        entityBuilder.property("h", 5).id(5, 2568334198714170005L).flags(4);
        entityBuilder.property("w", 5).id(6, 7690156906293428565L).flags(4);
        entityBuilder.property("id_", 6).id(2, 3707558501512169144L).flags(1);
        // postId is a plain String column. Post reaches its videos through its to-many relation,
        // not through this column.
        entityBuilder.property("postId", 9).id(1, 816154260934563532L);
        // To-one link to Cover named coverToOne, with index 27.
        entityBuilder.property("coverToOneId", "Cover", "coverToOne", 11).id(7, 6787174100705422142L).flags(1548).indexId(27, 858164444879988637L);
        entityBuilder.entityDone();
    }

    /**
     * CommunityUser sets no entity flag and declares no links. UserProfile links to it.
     */
    private static void buildEntityCommunityUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CommunityUser");
        entityBuilder.id(34, 5691314403249487542L).lastPropertyId(12, 5289896039876061768L);
        entityBuilder.property("id_", 6).id(1, 5590400955273579077L).flags(1);
        entityBuilder.property("avatarUrl", 9).id(2, 8572663457629372104L);
        entityBuilder.property("communityId", 9).id(3, 1019736146995196811L);
        entityBuilder.property("followerCount", 5).id(4, 7256469245701447457L).flags(4);
        entityBuilder.property("followingCount", 5).id(5, 4604469186306281145L).flags(4);
        entityBuilder.property("id", 9).id(6, 1936805303509163943L);
        entityBuilder.property("nickname", 9).id(7, 691107890172796889L);
        entityBuilder.property("postCount", 5).id(8, 354385963442042736L).flags(4);
        entityBuilder.property("profileMessage", 9).id(9, 182556633741097906L);
        entityBuilder.property("userId", 9).id(10, 2992435616143851596L);
        // lastPropertyId is 12, matching followed. No property here uses local id 11.
        entityBuilder.property("followed", 1).id(12, 5289896039876061768L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Comment has one to-one link to Creator and is the target of Reply's targetComment.
     */
    private static void buildEntityComment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Comment");
        entityBuilder.id(32, 8108648914224847116L).lastPropertyId(17, 2657752564561656350L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 2882610457779271563L).flags(1);
        // content is listed second but has the highest id, 17, which matches lastPropertyId.
        entityBuilder.property("content", 9).id(17, 2657752564561656350L);
        entityBuilder.property("createdAt", 6).id(3, 1605518650850214822L).flags(4);
        entityBuilder.property("downVoteCount", 5).id(4, 7550242107866717612L).flags(4);
        entityBuilder.property("downVoted", 1).id(5, 6934726189196767764L).flags(4);
        entityBuilder.property("id", 9).id(6, 2218001197459384061L);
        entityBuilder.property("postId", 9).id(7, 7688328618228262790L);
        entityBuilder.property("replyCount", 5).id(8, 8579853300795532684L).flags(4);
        entityBuilder.property("replyId", 9).id(9, 5914672443650730407L);
        entityBuilder.property("upVoteCount", 5).id(10, 4411863020265211450L).flags(4);
        entityBuilder.property("upVoted", 1).id(11, 314973966856576707L).flags(4);
        entityBuilder.property("commentType", 9).id(13, 241894851057473780L);
        // To-one link to Creator with index 22.
        entityBuilder.property("creatorUserId", "Creator", "creatorUser", 11).id(12, 6451203256848612237L).flags(1548).indexId(22, 6359440657956796081L);
        entityBuilder.entityDone();
    }

    /**
     * Creator has four properties and no entity flag. Reply, Post and Comment link to it.
     */
    private static void buildEntityCreator(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Creator");
        entityBuilder.id(33, 410587855880227122L).lastPropertyId(4, 5382803698622173261L);
        entityBuilder.property("id_", 6).id(1, 1688010600735434586L).flags(1);
        entityBuilder.property("avatarUrl", 9).id(2, 784194495715862514L);
        entityBuilder.property("id", 9).id(3, 744885081863537573L);
        entityBuilder.property("nickname", 9).id(4, 5382803698622173261L);
        entityBuilder.entityDone();
    }

    /**
     * ImageContent is the target of Post.imageContentList and declares no links of its own.
     */
    private static void buildEntityImageContent(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ImageContent");
        entityBuilder.id(31, 208821661549435411L).lastPropertyId(6, 8630230955278985508L);
        entityBuilder.flags(1);
        entityBuilder.property("fileUrl", 9).id(3, 240957550556356566L);
        entityBuilder.property("h", 5).id(4, 1068496818254872926L).flags(4);
        entityBuilder.property("w", 5).id(5, 6950673803917087928L).flags(4);
        entityBuilder.property("id_", 6).id(2, 4944059943345381524L).flags(1);
        entityBuilder.property("postId", 9).id(1, 7492279422490701512L);
        entityBuilder.entityDone();
    }

    /**
     * Cover has no entity flag. Its key id_ has local id 4, the last id assigned, which matches
     * lastPropertyId.
     */
    private static void buildEntityCover(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Cover");
        entityBuilder.id(35, 3287525572648048209L).lastPropertyId(4, 5905981993124696555L);
        entityBuilder.property("fileUrl", 9).id(1, 7116824662246476143L);
        entityBuilder.property("h", 5).id(2, 424836371672789185L).flags(4);
        entityBuilder.property("w", 5).id(3, 3082375855791784280L).flags(4);
        entityBuilder.property("id_", 6).id(4, 5905981993124696555L).flags(1);
        entityBuilder.entityDone();
    }

    /**
     * FeedComment has only plain columns, with no links or index. Here creator and replies are
     * Strings rather than links, unlike Comment and Reply.
     */
    private static void buildEntityFeedComment(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FeedComment");
        entityBuilder.id(38, 8430403676960711328L).lastPropertyId(19, 119605081604905018L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 960692346335135098L).flags(1);
        entityBuilder.property("content", 9).id(17, 2681309754322009961L);
        entityBuilder.property("createdAt", 6).id(3, 840871312061989581L).flags(4);
        entityBuilder.property("id", 9).id(15, 6724271340080027229L);
        entityBuilder.property("postId", 9).id(5, 1897036935105596041L);
        entityBuilder.property("replyCount", 5).id(6, 5607076557377987025L).flags(4);
        entityBuilder.property("replyId", 9).id(7, 7766865133216942698L);
        entityBuilder.property("commentId", 9).id(16, 6521963790623804155L);
        entityBuilder.property("targetUsername", 9).id(12, 412852233795290821L);
        entityBuilder.property("liked", 1).id(13, 8374542953206400777L).flags(4);
        // likeCount, id 18, is the highest property id listed, below lastPropertyId 19.
        entityBuilder.property("likeCount", 5).id(18, 8335074975090954286L).flags(4);
        entityBuilder.property("creator", 9).id(8, 7027052383817204837L);
        entityBuilder.property("replies", 9).id(9, 5940425506879096633L);
        entityBuilder.entityDone();
    }

    /**
     * FeedPost also keeps everything in columns. creator, images, videos, topComments and
     * recommendUserList are Strings here, while Post uses relations for its media and creator.
     */
    private static void buildEntityFeedPost(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FeedPost");
        entityBuilder.id(36, 6681898000113645785L).lastPropertyId(24, 5195273584536968123L);
        entityBuilder.flags(1);
        entityBuilder.property("id_", 6).id(1, 1452298648820262442L).flags(1);
        entityBuilder.property("commentCount", 5).id(2, 6815957741010736161L).flags(4);
        entityBuilder.property("description", 9).id(16, 5242221496418380128L);
        entityBuilder.property("createdAt", 6).id(4, 6419530513072852943L).flags(4);
        // joinedAt is a not-null long, like createdAt.
        entityBuilder.property("joinedAt", 6).id(23, 2177550738540157557L).flags(4);
        entityBuilder.property("id", 9).id(5, 8344823205050718047L);
        entityBuilder.property("webUrl", 9).id(6, 2758494813692648183L);
        entityBuilder.property("lastKey", 9).id(7, 7091155963014877102L);
        entityBuilder.property("followed", 1).id(8, 3077804778920959883L).flags(4);
        entityBuilder.property("liked", 1).id(17, 6602725287349933693L).flags(4);
        entityBuilder.property("likeCount", 5).id(22, 8822943934976947546L).flags(4);
        entityBuilder.property("senderUserId", 9).id(9, 9118111953967680675L);
        entityBuilder.property("type", 9).id(10, 58393467914420879L);
        entityBuilder.property("topComments", 9).id(19, 4286811965660668789L);
        entityBuilder.property("creator", 9).id(12, 3291012689112641415L);
        entityBuilder.property("images", 9).id(20, 993012755045674787L);
        entityBuilder.property("videos", 9).id(21, 7468761637691103987L);
        entityBuilder.property("contentExpanded", 1).id(15, 7621157841345633766L).flags(4);
        entityBuilder.property("recommendUserList", 9).id(24, 5195273584536968123L);
        entityBuilder.entityDone();
    }

    /**
     * FriendRequest sets no entity flag and declares no links.
     */
    private static void buildEntityFriendRequest(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FriendRequest");
        // The entity's local id is 14. lastPropertyId(14, …) matches userId, which is declared
        // third.
        entityBuilder.id(14, 6843424902508781763L).lastPropertyId(14, 3684077226271745460L);
        entityBuilder.property("id_", 6).id(1, 4248124686195058471L).flags(1);
        entityBuilder.property("id", 9).id(2, 6143426118068818232L);
        entityBuilder.property("userId", 9).id(14, 3684077226271745460L);
        entityBuilder.property("requesterId", 9).id(3, 2270620441146853052L);
        entityBuilder.property("firstName", 9).id(4, 825461668896660933L);
        entityBuilder.property("lastName", 9).id(5, 8526413072943518831L);
        entityBuilder.property("avatar", 9).id(6, 9156253848248897074L);
        entityBuilder.property("avatarUrl", 9).id(9, 7400772528776659326L);
        entityBuilder.property("handle", 9).id(10, 7864671760507901104L);
        entityBuilder.property("isNew", 1).id(7, 6930941792616846342L).flags(4);
        entityBuilder.property("isAccepted", 1).id(8, 8708025401593064517L).flags(4);
        entityBuilder.property("isSent", 1).id(13, 3244617862696633497L).flags(4);
        // isFromMe is a nullable wrapper, while isNew, isAccepted and isSent above are not-null
        // booleans.
        entityBuilder.property("isFromMe", 1).id(12, 4161691544380538067L).flags(2);
        entityBuilder.entityDone();
    }

}
