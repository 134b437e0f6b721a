/*
 * Stores a flat record of named text values plus one list of texts, and computes, checks and
 * defaults nothing, so each value is null until its setter runs. Every field is private and is
 * reached only through a plain getter and setter pair whose name matches it, for example fraud_su
 * through getFraud_su and setFraud_su. The class declares no constructor, so the compiler-supplied
 * no-argument one is the only way to create it. Callers fill an instance by calling setters in any
 * order and read it back through getters; no call depends on another, and a later set replaces the
 * earlier value. Nothing in the class parses or writes text in any format.
 */
package com.garsatro.ors.entity;

import java.util.List;

/**
 * Mutable holder with no equals, hashCode or toString of its own, so two instances filled with
 * identical values still compare unequal under equals and hash by identity. Fields are plain,
 * non-volatile and unsynchronized, so a value set on one thread is guaranteed visible to a reader
 * on another only when the hand-off between the threads gives a happens-before edge under the Java
 * memory model. The getter and setter pairs appear in a different order from the fields, so find a
 * pair by its name rather than by its position.
 */
public class Json {
    /**
     * Like every field here, this starts as null and keeps whatever string a setter passes,
     * including null or an empty string. No trimming or format check happens, so consumers must
     * handle each of those cases themselves.
     */
    private String assetsUnit;
    /**
     * Held as an opaque string. The class neither splits it into parts nor checks it against any
     * pattern, so a value with a trailing space or a missing part comes back exactly as it was
     * stored.
     */
    private String host;
    /**
     * Declared apart from key1 to key7 but, like them, an independent field with its own getter
     * and setter. The numeric suffixes form no array or index, so these values can only be reached
     * by naming each accessor.
     */
    private String key8;

    /**
     * Seven separate string fields, not a collection, so adding a key9 means declaring a field and
     * writing both accessors by hand, because nothing iterates over the keyN group. Their
     * accessors are scattered through the class, with getKey1 next to getKey8 and getKey2, getKey5
     * and getKey7 near the end, so a rename has to touch each pair separately.
     */
    private String key1;
    private String key2;
    private String key3;
    private String key4;
    private String key5;
    private String key6;
    private String key7;
    /**
     * The only field that is not a string. The setter stores the caller's list reference and the
     * getter returns that same reference, with no copy in either direction. For example, after
     * setFraud_su(list) where list holds 2 entries, a caller that adds a third entry to list will
     * see getFraud_su().size() return 3. Anyone holding the returned list can change what this
     * object reports. A null list is stored as null and an empty list stays empty, and nothing
     * here guards either case.
     */
    private List<String> fraud_su;

    /**
     * fraud_host and fraud_port are two independent strings. Nothing ties them together or
     * requires both to be set, so a reader may find one non-null and the other null.
     */
    private String fraud_host;
    /**
     * Thirteen describe fields, declared with suffixes 1 to 10, then 99, 33 and 0. The suffixes
     * are only part of the names, not positions, so there is no describe11 through describe32, and
     * nothing here supports looking one up by a computed number.
     */
    private String fraud_describe1;
    private String fraud_describe2;
    private String fraud_describe3;
    private String fraud_describe4;
    private String fraud_describe5;
    private String fraud_describe6;
    private String fraud_describe7;
    private String fraud_describe8;
    private String fraud_describe9;
    private String fraud_describe10;
    /**
     * Declared after describe10 and before describe33 even though its suffix is larger than both.
     * Declaration order carries no meaning, because no code in this class walks the fields in
     * sequence.
     */
    private String fraud_describe99;
    private String fraud_describe33;
    private String fraud_describe0;
    /**
     * Kept as text, not an int. setFraud_port("8080") stores the four characters and
     * getFraud_port() returns "8080" unchanged, and a value like "80a" or "" is stored just as
     * readily, because no parsing or 0 to 65535 range check happens here. Any numeric use needs
     * its own conversion and its own handling of a bad or null value.
     */
    private String fraud_port;

    /**
     * Fields whose names contain underscores, like dec_error, api_error and loading_receive, carry
     * the underscore into their accessors (getDec_error). Code that maps by accessor name
     * therefore sees the underscore form as the property name.
     */
    private String dec_error;
    /**
     * Ten um_ fields share a prefix, but each is separate with its own accessor pair and none is
     * derived from another. For example, um_reward_hb_new_to is not built from um_reward_hb_new or
     * um_reward_hb_to.
     */
    private String um_reward_hb1;
    private String um_reward_hb2;
    private String um_reward_hb_new;
    private String um_reward_hb_new_to;
    private String um_reward_hb_to;
    private String um_reward_answer;
    private String um_invite;
    private String um_new;
    private String um_answer;
    private String um_answer_finish;


    /**
     * The update group holds seven separate strings. updateVersion is text and nothing here
     * compares versions; a caller using String.compareTo would find "10" sorting before "9",
     * because strings are ordered character by character.
     */
    private String updateTitle;
    private String updateVersion;
    private String updateInstall;
    private String updateDownload;
    private String updateNow;
    private String updateNext;
    private String updateOpen;

    /**
     * A single string held as given; the class does not open, read or check any file named by it.
     */
    private String channelFile;

    /**
     * The error and login-error fields below are all independent strings and none falls back to
     * another. If errorTitle is null, getErrorTitle returns null rather than the value of error or
     * errorSub.
     */
    private String errorTitle;
    private String errorHost;
    private String errorNet;
    private String loginError;
    private String loginErrorApp;
    private String loginErrorAppId;
    private String loginErrorAuthorize;

    /**
     * error, errorCancel, errorSub and errorTips are declared together, but their accessors sit
     * far apart, with getErrorCancel well before getError, so editing the group means searching by
     * name.
     */
    private String error;
    private String errorCancel;
    private String errorSub;
    private String errorTips;
    /**
     * Uses an underscore like the dec_error field above it, so its getter is getApi_error, not
     * getApiError. Renaming the field without renaming the pair, or the reverse, makes the field
     * name and the accessor name differ.
     */
    private String api_error;

    /**
     * The four errorDialog fields share a prefix only. errorDialogSub has no link in code to
     * errorSub, and errorDialogPermissionTitle, Sub and Content are three separate values that can
     * be set in any order.
     */
    private String errorDialogSub;
    private String errorDialogPermissionTitle;
    private String errorDialogPermissionSub;
    private String errorDialogPermissionContent;

    /**
     * Two separate strings; the class makes no network call and sets up no proxy, it only holds
     * what the setters give it.
     */
    private String hostNetError;
    private String hostNetProxy;

    /**
     * loading and loading_receive differ only by the suffix after the underscore, and each has its
     * own pair, getLoading and getLoading_receive.
     */
    private String loading;
    private String loading_receive;


    /**
     * pass_title and pass_tips are declared beside errorLoginInvalid but have no link to it in
     * code, so each of the three can be set or left null on its own.
     */
    private String errorLoginInvalid;
    private String pass_title;
    private String pass_tips;

    /**
     * One string whose accessors keep the underscore, getToast_reward and setToast_reward.
     */
    private String toast_reward;


    // TopOnKey
    private String keyTopon;
    // UMengKey
    private String keyUm;
    /**
     * Four keyTask strings held as plain text. The class does not split keyTaskIds into a list or
     * convert keyTaskTime, keyTaskStepTime or keyTaskProgress into numbers, so each reads back
     * exactly as it was set.
     */
    private String keyTaskIds;
    private String keyTaskProgress;
    private String keyTaskTime;
    private String keyTaskStepTime;


    /**
     * A single string; its accessor pair is the last one in the class.
     */
    private String userLogout;


    /**
     * textLoadingUser and textLoadingUser2 are independent. The second is not built from the
     * first, and either may be null while the other is set.
     */
    private String textLoadingUser;
    private String textLoadingUser2;

    /**
     * Fifteen video fields. videoError401, 405, 406 and 208 are separate named fields rather than
     * a map keyed by number, so this class has no accessor for any suffix outside those four.
     */
    private String videoError;
    private String videoErrorContext;
    private String videoErrorId;
    private String videoClose;
    private String videoErrorValid;
    private String videoCountDown;
    private String videoCountDownHor;
    private String videoCountDownFinish;
    private String videoCountDownMinute;
    private String videoCountDownDef;
    private String videoDevelop;
    /**
     * The numeric suffix is part of the name only. getVideoError401 returns this one field, and no
     * method takes a number to choose among the four.
     */
    private String videoError401;
    private String videoError405;
    private String videoError406;
    private String videoError208;

    /**
     * Six adn strings, each with its own pair; getAdnTX and getAdnKS keep the upper-case suffix in
     * the accessor name.
     */
    private String adnTitle;
    private String adnSubmit;
    private String adnDesc;
    private String adnAll;
    private String adnTX;
    private String adnKS;


    /**
     * Twenty-two answer fields, followed by key_countTime. Each holds one string and none is
     * computed from the others, so answerOptionA and answerOptionB are set one at a time, not as a
     * pair.
     */
    private String answerTitleRight;
    private String answerTitleError;
    private String answerCancel;
    private String answerContinue;
    private String answerErrorNest;
    private String answerErrorTips;
    private String answerAnswer;
    private String answerRightSubTitle;
    private String answerNext;
    private String answerCurrent;
    private String answerContinuity;
    private String answerGet;
    private String answerReceive;
    private String answerQuit;
    private String answerLoading;
    private String answerNowRecovery;
    private String answerRecoveryTips;
    private String answerRecoveryCancel;
    private String answerRecoveryLoading;
    private String answerOptionTitle;
    private String answerOptionA;
    private String answerOptionB;
    /**
     * Uses an underscore, so its accessors are getKey_countTime and setKey_countTime. The value is
     * text, and no time conversion happens here.
     */
    private String key_countTime;

    /**
     * Eight task strings. taskEmpty, taskSuccess and the three taskError fields are separate
     * values, and nothing here picks among them by any task state.
     */
    private String taskTitle;
    private String taskStatus;
    private String taskErrorTitle;
    private String taskErrorTips;
    private String taskErrorStepTips;
    private String taskErrorTaskTips;
    private String taskSuccess;
    private String taskEmpty;

    /**
     * serviceTitle, serviceBtn and serviceTips are three separate strings. The serviceBtn pair
     * sits next to getApi_error, apart from the rest of the group.
     */
    private String serviceTitle;
    private String serviceBtn;
    private String serviceTips;

    /**
     * These three group fields share a prefix with the service fields above, but they are read and
     * written independently of them.
     */
    private String serviceTipsGroup;
    private String serviceGroupTitle;
    private String serviceGroupAdd;

    /**
     * One string; its accessor pair getJumpQQ and setJumpQQ keeps both upper-case letters.
     */
    private String jumpQQ;


    /**
     * Three strings held as given; nothing here builds or launches anything from settingIntent,
     * settingPage or settingPkg.
     */
    private String settingIntent;
    private String settingPage;
    private String settingPkg;
    /**
     * Four box strings, each set and read on its own.
     */
    private String boxTitle;
    private String boxTips;
    private String boxReceive;
    private String boxCancel;


    /**
     * Declared apart from rewardTitle, and each has its own accessors, so setting one never
     * changes the other.
     */
    private String rewardTitle2;

    private String rewardTitle;
    private String rewardReceive;
    private String rewardLoading;

    /**
     * newTitle, newReceive and newCancel are independent strings; any of them may be null while
     * the others are set.
     */
    private String newTitle;
    private String newReceive;
    private String newCancel;


    /**
     * guide_tips and id_copy contain underscores, so their accessors are getGuide_tips and
     * getId_copy.
     */
    private String guide_tips;
    private String id_copy;


    /**
     * Despite its name, this is a String, not a number. setIndex("3") stores text and no bounds
     * check or conversion is done, so "", "-1" or null are all kept as given.
     */
    private String index;


    /**
     * splashError and splashTips are stored separately, and neither is a default for the other.
     */
    private String splashError;
    private String splashTips;

    /**
     * Seven risk strings. The suffixes 3, 4 and 5 on riskTips do not imply a riskTips1 or
     * riskTips2 field, and riskApp2 is a separate value from riskApp.
     */
    private String riskTips;
    private String riskTips3;
    private String riskApp;
    private String riskApp2;
    private String riskTips4;
    private String riskTips5;
    private String riskTipsNet;


    /**
     * The share block holds over thirty strings that are mixed in with the cash fields in
     * declaration order. The grouping is by position only; each field has its own pair, and no
     * logic links them.
     */
    private String shareTips;
    private String shareTag;
    private String shareTitle;

    private String shareSubTitle;
    private String shareSubTitle2;
    private String shareNotSupport;
    private String shareBindTitle;
    private String shareBindTips;
    private String shareBindBtn;
    private String shareBindFail;
    private String shareBindSuccess;
    private String shareUserTitle;
    private String shareInviteBtn;

    private String shareInput;
    private String shareInputTips;
    private String shareInviteNow;

    private String shareRewardSubTitle;

    /**
     * The three rule steps use six fields, a title and a body for each. Nothing keeps them in
     * step, so step 2 may have a title set while its body is null.
     */
    private String shareSubTitleStep;
    private String shareRuleContent;

    private String shareRuleStep1Title;
    private String shareRuleStep1;
    private String shareRuleStep2Title;
    private String shareRuleStep2;
    private String shareRuleStep3Title;
    private String shareRuleStep3;


    /**
     * The cash fields are text like the rest. cashStatus1 to cashStatus3 are three separate
     * values, not an indexed list, and cashUnit is not applied to any amount here.
     */
    private String shareSubTitleReward;
    private String cashTitle;
    private String cashExchange;
    private String cashLabel;
    private String cashStatus1;
    private String cashStatus2;
    private String cashStatus3;
    private String cashTomorrow;

    /**
     * shareSubTitleUser, shareSubTitleInvite and shareSubTitleFriend are declared among the cash
     * fields but have share-named accessors like the other share fields. Where a field sits in the
     * file has no effect on how it behaves.
     */
    private String shareSubTitleUser;
    private String shareSubTitleInvite;
    private String shareSubTitleFriend;
    private String cashNotesTitle;
    private String cashNotes;
    private String cashShare;

    /**
     * cashExchangeTips and cashExchangeTips2 are independent strings, and reading the second never
     * falls back to the first.
     */
    private String cashExchangeTitle;
    private String cashExchangeTips;
    private String cashExchangeTips2;
    private String cashTips;
    private String cashUnit;

    /**
     * Three shareAuto strings, each with a plain getter and setter.
     */
    private String shareAutoTitle;
    private String shareAutoUser;
    private String shareAutoTask;


    /**
     * Nine platform strings here and three more (platformError, platformLinkTitle and
     * platformLinkCopy) at the end of the field list. All twelve are separate fields.
     */
    private String platformCode;
    private String platformCodeTips;
    private String platformQQ;
    private String platformWX;
    private String platformDM;
    private String platformCancel;
    private String platformCopy;
    private String platformCP;
    private String platformSave;


    /**
     * Nine complain strings. complainPost2 and complainInput2 are separate from complainPost and
     * complainInput and are not derived from them.
     */
    private String complainTitle;
    private String complainContent;
    private String complainPost;
    private String complainPost2;
    private String complainObject;
    private String complainInput;
    private String complainInput2;
    private String complainInputTips;
    private String complainSub;

    /**
     * Seven withdraw fields with underscores in their names, and their accessors keep that form,
     * as in getWithdraw_share_tips.
     */
    private String withdraw_btn;
    private String withdraw_share_tips;
    private String withdraw_tips;
    private String withdraw_verify;
    private String withdraw_success;
    private String withdraw_feedback;
    private String withdraw_continue;

    /**
     * Eight user strings. userId is held as text, so an id like "00123" keeps its leading zeros,
     * which a numeric field would drop.
     */
    private String userInfo;
    private String userId;
    private String userBind;
    private String userUpdate;
    private String userWithdraw;
    private String userFeedback;
    private String userShare;
    private String userUpdateLoading;


    /**
     * The last five fields. platformError and the two platformLink fields are declared here rather
     * than with the other platform fields, which has no effect on how they are read.
     */
    private String copySuccess;
    private String copyTips;
    private String platformError;
    private String platformLinkTitle;
    private String platformLinkCopy;

    /**
     * Returns the stored value as it was set, or null if setHost was never called; there is no
     * fallback value.
     */
    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPass_title() {
        return pass_title;
    }

    public void setPass_title(String pass_title) {
        this.pass_title = pass_title;
    }

    public String getPass_tips() {
        return pass_tips;
    }

    public void setPass_tips(String pass_tips) {
        this.pass_tips = pass_tips;
    }

    /**
     * Returns the same list object the setter received, not a copy. Changes a caller makes through
     * it show up in every later call.
     */
    public List<String> getFraud_su() {
        return fraud_su;
    }

    /**
     * Stores the argument reference as given. Passing null clears the field, and later changes to
     * the passed list remain visible through the getter.
     */
    public void setFraud_su(List<String> fraud_su) {
        this.fraud_su = fraud_su;
    }

    /**
     * Each describe accessor reads or writes only its own field; none of them looks at fraud_su or
     * fraud_host.
     */
    public String getFraud_describe1() {
        return fraud_describe1;
    }

    public void setFraud_describe1(String fraud_describe1) {
        this.fraud_describe1 = fraud_describe1;
    }

    public String getFraud_describe2() {
        return fraud_describe2;
    }

    public void setFraud_describe2(String fraud_describe2) {
        this.fraud_describe2 = fraud_describe2;
    }

    public String getFraud_describe3() {
        return fraud_describe3;
    }

    public void setFraud_describe3(String fraud_describe3) {
        this.fraud_describe3 = fraud_describe3;
    }

    public String getFraud_describe4() {
        return fraud_describe4;
    }

    public void setFraud_describe4(String fraud_describe4) {
        this.fraud_describe4 = fraud_describe4;
    }

    public String getFraud_describe5() {
        return fraud_describe5;
    }

    public void setFraud_describe5(String fraud_describe5) {
        this.fraud_describe5 = fraud_describe5;
    }

    public String getFraud_describe6() {
        return fraud_describe6;
    }

    public void setFraud_describe6(String fraud_describe6) {
        this.fraud_describe6 = fraud_describe6;
    }

    public String getFraud_describe7() {
        return fraud_describe7;
    }

    public void setFraud_describe7(String fraud_describe7) {
        this.fraud_describe7 = fraud_describe7;
    }

    public String getFraud_describe8() {
        return fraud_describe8;
    }

    public void setFraud_describe8(String fraud_describe8) {
        this.fraud_describe8 = fraud_describe8;
    }

    public String getFraud_describe9() {
        return fraud_describe9;
    }

    public void setFraud_describe9(String fraud_describe9) {
        this.fraud_describe9 = fraud_describe9;
    }

    public String getFraud_describe10() {
        return fraud_describe10;
    }

    public void setFraud_describe10(String fraud_describe10) {
        this.fraud_describe10 = fraud_describe10;
    }

    public String getFraud_describe99() {
        return fraud_describe99;
    }

    public void setFraud_describe99(String fraud_describe99) {
        this.fraud_describe99 = fraud_describe99;
    }

    public String getFraud_describe33() {
        return fraud_describe33;
    }

    public void setFraud_describe33(String fraud_describe33) {
        this.fraud_describe33 = fraud_describe33;
    }

    public String getFraud_describe0() {
        return fraud_describe0;
    }

    public void setFraud_describe0(String fraud_describe0) {
        this.fraud_describe0 = fraud_describe0;
    }

    /**
     * Returns null until setAssetsUnit is called, so callers that build text from this value must
     * handle null themselves.
     */
    public String getAssetsUnit() {
        return assetsUnit;
    }

    public void setAssetsUnit(String assetsUnit) {
        this.assetsUnit = assetsUnit;
    }

    public String getShareSubTitleUser() {
        return shareSubTitleUser;
    }

    public void setShareSubTitleUser(String shareSubTitleUser) {
        this.shareSubTitleUser = shareSubTitleUser;
    }

    public String getShareSubTitleInvite() {
        return shareSubTitleInvite;
    }

    public void setShareSubTitleInvite(String shareSubTitleInvite) {
        this.shareSubTitleInvite = shareSubTitleInvite;
    }

    public String getShareSubTitleFriend() {
        return shareSubTitleFriend;
    }

    public void setShareSubTitleFriend(String shareSubTitleFriend) {
        this.shareSubTitleFriend = shareSubTitleFriend;
    }

    public String getCashNotesTitle() {
        return cashNotesTitle;
    }

    public void setCashNotesTitle(String cashNotesTitle) {
        this.cashNotesTitle = cashNotesTitle;
    }

    public String getCashNotes() {
        return cashNotes;
    }

    public void setCashNotes(String cashNotes) {
        this.cashNotes = cashNotes;
    }

    public String getCashShare() {
        return cashShare;
    }

    public void setCashShare(String cashShare) {
        this.cashShare = cashShare;
    }

    public String getPlatformLinkTitle() {
        return platformLinkTitle;
    }

    public void setPlatformLinkTitle(String platformLinkTitle) {
        this.platformLinkTitle = platformLinkTitle;
    }

    public String getPlatformLinkCopy() {
        return platformLinkCopy;
    }

    public void setPlatformLinkCopy(String platformLinkCopy) {
        this.platformLinkCopy = platformLinkCopy;
    }

    public String getPlatformError() {
        return platformError;
    }

    public void setPlatformError(String platformError) {
        this.platformError = platformError;
    }

    public String getCopySuccess() {
        return copySuccess;
    }

    public void setCopySuccess(String copySuccess) {
        this.copySuccess = copySuccess;
    }

    public String getCopyTips() {
        return copyTips;
    }

    public void setCopyTips(String copyTips) {
        this.copyTips = copyTips;
    }

    public String getShareSubTitleStep() {
        return shareSubTitleStep;
    }

    public void setShareSubTitleStep(String shareSubTitleStep) {
        this.shareSubTitleStep = shareSubTitleStep;
    }

    public String getShareRuleContent() {
        return shareRuleContent;
    }

    public void setShareRuleContent(String shareRuleContent) {
        this.shareRuleContent = shareRuleContent;
    }

    public String getShareRuleStep1Title() {
        return shareRuleStep1Title;
    }

    public void setShareRuleStep1Title(String shareRuleStep1Title) {
        this.shareRuleStep1Title = shareRuleStep1Title;
    }

    public String getShareRuleStep1() {
        return shareRuleStep1;
    }

    public void setShareRuleStep1(String shareRuleStep1) {
        this.shareRuleStep1 = shareRuleStep1;
    }

    public String getShareRuleStep2Title() {
        return shareRuleStep2Title;
    }

    public void setShareRuleStep2Title(String shareRuleStep2Title) {
        this.shareRuleStep2Title = shareRuleStep2Title;
    }

    public String getShareRuleStep2() {
        return shareRuleStep2;
    }

    public void setShareRuleStep2(String shareRuleStep2) {
        this.shareRuleStep2 = shareRuleStep2;
    }

    public String getShareRuleStep3Title() {
        return shareRuleStep3Title;
    }

    public void setShareRuleStep3Title(String shareRuleStep3Title) {
        this.shareRuleStep3Title = shareRuleStep3Title;
    }

    public String getShareRuleStep3() {
        return shareRuleStep3;
    }

    public void setShareRuleStep3(String shareRuleStep3) {
        this.shareRuleStep3 = shareRuleStep3;
    }

    public String getShareSubTitleReward() {
        return shareSubTitleReward;
    }

    public void setShareSubTitleReward(String shareSubTitleReward) {
        this.shareSubTitleReward = shareSubTitleReward;
    }

    public String getShareRewardSubTitle() {
        return shareRewardSubTitle;
    }

    public void setShareRewardSubTitle(String shareRewardSubTitle) {
        this.shareRewardSubTitle = shareRewardSubTitle;
    }

    /**
     * The keyTask getters return text as stored. A caller that needs a number must convert it and
     * deal with null or bad text.
     */
    public String getKeyTaskTime() {
        return keyTaskTime;
    }

    public void setKeyTaskTime(String keyTaskTime) {
        this.keyTaskTime = keyTaskTime;
    }

    public String getKeyTaskStepTime() {
        return keyTaskStepTime;
    }

    public void setKeyTaskStepTime(String keyTaskStepTime) {
        this.keyTaskStepTime = keyTaskStepTime;
    }

    public String getKeyTaskProgress() {
        return keyTaskProgress;
    }

    public void setKeyTaskProgress(String keyTaskProgress) {
        this.keyTaskProgress = keyTaskProgress;
    }

    public String getKeyTaskIds() {
        return keyTaskIds;
    }

    public void setKeyTaskIds(String keyTaskIds) {
        this.keyTaskIds = keyTaskIds;
    }

    /**
     * The accessor name carries the underscore from the field, so it is getApi_error rather than
     * getApiError.
     */
    public String getApi_error() {
        return api_error;
    }

    public void setApi_error(String api_error) {
        this.api_error = api_error;
    }

    public String getServiceBtn() {
        return serviceBtn;
    }

    public void setServiceBtn(String serviceBtn) {
        this.serviceBtn = serviceBtn;
    }

    public String getKey_countTime() {
        return key_countTime;
    }

    public void setKey_countTime(String key_countTime) {
        this.key_countTime = key_countTime;
    }

    public String getToast_reward() {
        return toast_reward;
    }

    public void setToast_reward(String toast_reward) {
        this.toast_reward = toast_reward;
    }

    public String getUm_reward_hb1() {
        return um_reward_hb1;
    }

    public void setUm_reward_hb1(String um_reward_hb1) {
        this.um_reward_hb1 = um_reward_hb1;
    }

    public String getUm_reward_hb2() {
        return um_reward_hb2;
    }

    public void setUm_reward_hb2(String um_reward_hb2) {
        this.um_reward_hb2 = um_reward_hb2;
    }

    public String getUm_reward_hb_new() {
        return um_reward_hb_new;
    }

    public void setUm_reward_hb_new(String um_reward_hb_new) {
        this.um_reward_hb_new = um_reward_hb_new;
    }

    public String getUm_reward_hb_new_to() {
        return um_reward_hb_new_to;
    }

    public void setUm_reward_hb_new_to(String um_reward_hb_new_to) {
        this.um_reward_hb_new_to = um_reward_hb_new_to;
    }

    public String getUm_reward_hb_to() {
        return um_reward_hb_to;
    }

    public void setUm_reward_hb_to(String um_reward_hb_to) {
        this.um_reward_hb_to = um_reward_hb_to;
    }

    public String getUm_reward_answer() {
        return um_reward_answer;
    }

    public void setUm_reward_answer(String um_reward_answer) {
        this.um_reward_answer = um_reward_answer;
    }

    public String getUm_invite() {
        return um_invite;
    }

    public void setUm_invite(String um_invite) {
        this.um_invite = um_invite;
    }

    public String getUm_new() {
        return um_new;
    }

    public void setUm_new(String um_new) {
        this.um_new = um_new;
    }

    public String getUm_answer() {
        return um_answer;
    }

    public void setUm_answer(String um_answer) {
        this.um_answer = um_answer;
    }

    public String getUm_answer_finish() {
        return um_answer_finish;
    }

    public void setUm_answer_finish(String um_answer_finish) {
        this.um_answer_finish = um_answer_finish;
    }

    public String getPlatformCancel() {
        return platformCancel;
    }

    public void setPlatformCancel(String platformCancel) {
        this.platformCancel = platformCancel;
    }

    /**
     * getKey8 sits next to getKey1, while the pairs for key2 through key7 appear further down.
     * Each pair touches only its own field.
     */
    public String getKey8() {
        return key8;
    }

    public void setKey8(String key8) {
        this.key8 = key8;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public String getCashExchangeTips2() {
        return cashExchangeTips2;
    }

    public void setCashExchangeTips2(String cashExchangeTips2) {
        this.cashExchangeTips2 = cashExchangeTips2;
    }

    public String getCashTips() {
        return cashTips;
    }

    public void setCashTips(String cashTips) {
        this.cashTips = cashTips;
    }

    public String getCashUnit() {
        return cashUnit;
    }

    public void setCashUnit(String cashUnit) {
        this.cashUnit = cashUnit;
    }

    public String getCashExchangeTitle() {
        return cashExchangeTitle;
    }

    public void setCashExchangeTitle(String cashExchangeTitle) {
        this.cashExchangeTitle = cashExchangeTitle;
    }

    public String getCashExchangeTips() {
        return cashExchangeTips;
    }

    public void setCashExchangeTips(String cashExchangeTips) {
        this.cashExchangeTips = cashExchangeTips;
    }

    public String getCashLabel() {
        return cashLabel;
    }

    public void setCashLabel(String cashLabel) {
        this.cashLabel = cashLabel;
    }

    public String getCashExchange() {
        return cashExchange;
    }

    public void setCashExchange(String cashExchange) {
        this.cashExchange = cashExchange;
    }

    public String getCashTomorrow() {
        return cashTomorrow;
    }

    public void setCashTomorrow(String cashTomorrow) {
        this.cashTomorrow = cashTomorrow;
    }

    public String getCashStatus1() {
        return cashStatus1;
    }

    public void setCashStatus1(String cashStatus1) {
        this.cashStatus1 = cashStatus1;
    }

    public String getCashStatus2() {
        return cashStatus2;
    }

    public void setCashStatus2(String cashStatus2) {
        this.cashStatus2 = cashStatus2;
    }

    public String getCashStatus3() {
        return cashStatus3;
    }

    public void setCashStatus3(String cashStatus3) {
        this.cashStatus3 = cashStatus3;
    }

    public String getCashTitle() {
        return cashTitle;
    }

    public void setCashTitle(String cashTitle) {
        this.cashTitle = cashTitle;
    }

    public String getShareBindFail() {
        return shareBindFail;
    }

    public void setShareBindFail(String shareBindFail) {
        this.shareBindFail = shareBindFail;
    }

    public String getShareBindSuccess() {
        return shareBindSuccess;
    }

    public void setShareBindSuccess(String shareBindSuccess) {
        this.shareBindSuccess = shareBindSuccess;
    }

    public String getShareBindTips() {
        return shareBindTips;
    }

    public void setShareBindTips(String shareBindTips) {
        this.shareBindTips = shareBindTips;
    }

    public String getShareAutoTitle() {
        return shareAutoTitle;
    }

    public void setShareAutoTitle(String shareAutoTitle) {
        this.shareAutoTitle = shareAutoTitle;
    }

    public String getShareAutoUser() {
        return shareAutoUser;
    }

    public void setShareAutoUser(String shareAutoUser) {
        this.shareAutoUser = shareAutoUser;
    }

    public String getShareAutoTask() {
        return shareAutoTask;
    }

    public void setShareAutoTask(String shareAutoTask) {
        this.shareAutoTask = shareAutoTask;
    }

    public String getUserBind() {
        return userBind;
    }

    public void setUserBind(String userBind) {
        this.userBind = userBind;
    }

    public String getUserUpdate() {
        return userUpdate;
    }

    public void setUserUpdate(String userUpdate) {
        this.userUpdate = userUpdate;
    }

    public String getUserWithdraw() {
        return userWithdraw;
    }

    public void setUserWithdraw(String userWithdraw) {
        this.userWithdraw = userWithdraw;
    }

    public String getUserFeedback() {
        return userFeedback;
    }

    public void setUserFeedback(String userFeedback) {
        this.userFeedback = userFeedback;
    }

    public String getUserShare() {
        return userShare;
    }

    public void setUserShare(String userShare) {
        this.userShare = userShare;
    }

    public String getUserUpdateLoading() {
        return userUpdateLoading;
    }

    public void setUserUpdateLoading(String userUpdateLoading) {
        this.userUpdateLoading = userUpdateLoading;
    }

    public String getShareBindTitle() {
        return shareBindTitle;
    }

    public void setShareBindTitle(String shareBindTitle) {
        this.shareBindTitle = shareBindTitle;
    }

    public String getShareBindBtn() {
        return shareBindBtn;
    }

    public void setShareBindBtn(String shareBindBtn) {
        this.shareBindBtn = shareBindBtn;
    }


    /**
     * An ordinary getter and setter pair like the rest; the blank lines around it separate nothing
     * in code.
     */
    public String getShareInviteNow() {
        return shareInviteNow;
    }

    public void setShareInviteNow(String shareInviteNow) {
        this.shareInviteNow = shareInviteNow;
    }



    public String getShareInput() {
        return shareInput;
    }

    public void setShareInput(String shareInput) {
        this.shareInput = shareInput;
    }

    public String getShareInputTips() {
        return shareInputTips;
    }

    public void setShareInputTips(String shareInputTips) {
        this.shareInputTips = shareInputTips;
    }

    public String getShareUserTitle() {
        return shareUserTitle;
    }

    public void setShareUserTitle(String shareUserTitle) {
        this.shareUserTitle = shareUserTitle;
    }

    public String getShareInviteBtn() {
        return shareInviteBtn;
    }

    public void setShareInviteBtn(String shareInviteBtn) {
        this.shareInviteBtn = shareInviteBtn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getJumpQQ() {
        return jumpQQ;
    }

    public void setJumpQQ(String jumpQQ) {
        this.jumpQQ = jumpQQ;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getComplainObject() {
        return complainObject;
    }

    public void setComplainObject(String complainObject) {
        this.complainObject = complainObject;
    }

    public String getComplainInputTips() {
        return complainInputTips;
    }

    public void setComplainInputTips(String complainInputTips) {
        this.complainInputTips = complainInputTips;
    }

    public String getComplainSub() {
        return complainSub;
    }

    public void setComplainSub(String complainSub) {
        this.complainSub = complainSub;
    }

    /**
     * The pairs for key3, key4 and key6 are here, and those for key2, key5 and key7 are near the
     * end of the class.
     */
    public String getKey3() {
        return key3;
    }

    public void setKey3(String key3) {
        this.key3 = key3;
    }

    public String getKey4() {
        return key4;
    }

    public void setKey4(String key4) {
        this.key4 = key4;
    }

    public String getKey6() {
        return key6;
    }

    public void setKey6(String key6) {
        this.key6 = key6;
    }

    public String getAnswerNowRecovery() {
        return answerNowRecovery;
    }

    public void setAnswerNowRecovery(String answerNowRecovery) {
        this.answerNowRecovery = answerNowRecovery;
    }

    public String getAnswerRecoveryLoading() {
        return answerRecoveryLoading;
    }

    public void setAnswerRecoveryLoading(String answerRecoveryLoading) {
        this.answerRecoveryLoading = answerRecoveryLoading;
    }

    public String getAnswerRecoveryCancel() {
        return answerRecoveryCancel;
    }

    public void setAnswerRecoveryCancel(String answerRecoveryCancel) {
        this.answerRecoveryCancel = answerRecoveryCancel;
    }

    public String getAnswerRecoveryTips() {
        return answerRecoveryTips;
    }

    public void setAnswerRecoveryTips(String answerRecoveryTips) {
        this.answerRecoveryTips = answerRecoveryTips;
    }

    public String getComplainInput2() {
        return complainInput2;
    }

    public void setComplainInput2(String complainInput2) {
        this.complainInput2 = complainInput2;
    }

    public String getComplainPost2() {
        return complainPost2;
    }

    public void setComplainPost2(String complainPost2) {
        this.complainPost2 = complainPost2;
    }

    public String getRiskTipsNet() {
        return riskTipsNet;
    }

    public void setRiskTipsNet(String riskTipsNet) {
        this.riskTipsNet = riskTipsNet;
    }

    public String getErrorTitle() {
        return errorTitle;
    }

    public void setErrorTitle(String errorTitle) {
        this.errorTitle = errorTitle;
    }

    public String getErrorHost() {
        return errorHost;
    }

    public void setErrorHost(String errorHost) {
        this.errorHost = errorHost;
    }

    public String getErrorNet() {
        return errorNet;
    }

    public void setErrorNet(String errorNet) {
        this.errorNet = errorNet;
    }

    public String getLoginError() {
        return loginError;
    }

    public void setLoginError(String loginError) {
        this.loginError = loginError;
    }

    public String getLoginErrorApp() {
        return loginErrorApp;
    }

    public void setLoginErrorApp(String loginErrorApp) {
        this.loginErrorApp = loginErrorApp;
    }

    public String getLoginErrorAppId() {
        return loginErrorAppId;
    }

    public void setLoginErrorAppId(String loginErrorAppId) {
        this.loginErrorAppId = loginErrorAppId;
    }

    public String getLoginErrorAuthorize() {
        return loginErrorAuthorize;
    }

    public void setLoginErrorAuthorize(String loginErrorAuthorize) {
        this.loginErrorAuthorize = loginErrorAuthorize;
    }

    public String getSplashError() {
        return splashError;
    }

    public void setSplashError(String splashError) {
        this.splashError = splashError;
    }

    public String getSplashTips() {
        return splashTips;
    }

    public void setSplashTips(String splashTips) {
        this.splashTips = splashTips;
    }

    public String getRiskTips() {
        return riskTips;
    }

    public void setRiskTips(String riskTips) {
        this.riskTips = riskTips;
    }

    public String getRiskApp() {
        return riskApp;
    }

    public void setRiskApp(String riskApp) {
        this.riskApp = riskApp;
    }

    public String getRiskApp2() {
        return riskApp2;
    }

    public void setRiskApp2(String riskApp2) {
        this.riskApp2 = riskApp2;
    }

    public String getRiskTips3() {
        return riskTips3;
    }

    public void setRiskTips3(String riskTips3) {
        this.riskTips3 = riskTips3;
    }

    public String getRiskTips4() {
        return riskTips4;
    }

    public void setRiskTips4(String riskTips4) {
        this.riskTips4 = riskTips4;
    }

    public String getRiskTips5() {
        return riskTips5;
    }

    public void setRiskTips5(String riskTips5) {
        this.riskTips5 = riskTips5;
    }

    public String getAnswerReceive() {
        return answerReceive;
    }

    public void setAnswerReceive(String answerReceive) {
        this.answerReceive = answerReceive;
    }

    public String getAnswerOptionTitle() {
        return answerOptionTitle;
    }

    public void setAnswerOptionTitle(String answerOptionTitle) {
        this.answerOptionTitle = answerOptionTitle;
    }

    public String getAnswerOptionA() {
        return answerOptionA;
    }

    public void setAnswerOptionA(String answerOptionA) {
        this.answerOptionA = answerOptionA;
    }

    public String getAnswerOptionB() {
        return answerOptionB;
    }

    public void setAnswerOptionB(String answerOptionB) {
        this.answerOptionB = answerOptionB;
    }

    public String getId_copy() {
        return id_copy;
    }

    public void setId_copy(String id_copy) {
        this.id_copy = id_copy;
    }

    public String getBoxTitle() {
        return boxTitle;
    }

    public void setBoxTitle(String boxTitle) {
        this.boxTitle = boxTitle;
    }

    public String getBoxTips() {
        return boxTips;
    }

    public void setBoxTips(String boxTips) {
        this.boxTips = boxTips;
    }

    public String getBoxReceive() {
        return boxReceive;
    }

    public void setBoxReceive(String boxReceive) {
        this.boxReceive = boxReceive;
    }

    public String getBoxCancel() {
        return boxCancel;
    }

    public void setBoxCancel(String boxCancel) {
        this.boxCancel = boxCancel;
    }

    public String getSettingIntent() {
        return settingIntent;
    }

    public void setSettingIntent(String settingIntent) {
        this.settingIntent = settingIntent;
    }

    public String getSettingPage() {
        return settingPage;
    }

    public void setSettingPage(String settingPage) {
        this.settingPage = settingPage;
    }

    public String getSettingPkg() {
        return settingPkg;
    }

    public void setSettingPkg(String settingPkg) {
        this.settingPkg = settingPkg;
    }

    public String getRewardReceive() {
        return rewardReceive;
    }

    public void setRewardReceive(String rewardReceive) {
        this.rewardReceive = rewardReceive;
    }

    public String getLoading_receive() {
        return loading_receive;
    }

    public void setLoading_receive(String loading_receive) {
        this.loading_receive = loading_receive;
    }

    public String getNewCancel() {
        return newCancel;
    }

    public void setNewCancel(String newCancel) {
        this.newCancel = newCancel;
    }

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public String getNewReceive() {
        return newReceive;
    }

    public void setNewReceive(String newReceive) {
        this.newReceive = newReceive;
    }

    public String getServiceGroupTitle() {
        return serviceGroupTitle;
    }

    public void setServiceGroupTitle(String serviceGroupTitle) {
        this.serviceGroupTitle = serviceGroupTitle;
    }

    public String getServiceTipsGroup() {
        return serviceTipsGroup;
    }

    public void setServiceTipsGroup(String serviceTipsGroup) {
        this.serviceTipsGroup = serviceTipsGroup;
    }

    public String getServiceGroupAdd() {
        return serviceGroupAdd;
    }

    public void setServiceGroupAdd(String serviceGroupAdd) {
        this.serviceGroupAdd = serviceGroupAdd;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public String getServiceTips() {
        return serviceTips;
    }

    public void setServiceTips(String serviceTips) {
        this.serviceTips = serviceTips;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskErrorTitle() {
        return taskErrorTitle;
    }

    public void setTaskErrorTitle(String taskErrorTitle) {
        this.taskErrorTitle = taskErrorTitle;
    }

    public String getTaskErrorTips() {
        return taskErrorTips;
    }

    public void setTaskErrorTips(String taskErrorTips) {
        this.taskErrorTips = taskErrorTips;
    }

    public String getTaskSuccess() {
        return taskSuccess;
    }

    public void setTaskSuccess(String taskSuccess) {
        this.taskSuccess = taskSuccess;
    }

    public String getTaskEmpty() {
        return taskEmpty;
    }

    public void setTaskEmpty(String taskEmpty) {
        this.taskEmpty = taskEmpty;
    }

    /**
     * Plain getter with no lookup or fallback; it returns null until setKeyTopon is called.
     */
    public String getKeyTopon() {
        return keyTopon;
    }

    public void setKeyTopon(String keyTopon) {
        this.keyTopon = keyTopon;
    }

    public String getKeyUm() {
        return keyUm;
    }

    public void setKeyUm(String keyUm) {
        this.keyUm = keyUm;
    }

    public String getAnswerCancel() {
        return answerCancel;
    }

    public void setAnswerCancel(String answerCancel) {
        this.answerCancel = answerCancel;
    }

    public String getAnswerContinue() {
        return answerContinue;
    }

    public void setAnswerContinue(String answerContinue) {
        this.answerContinue = answerContinue;
    }

    public String getAnswerErrorNest() {
        return answerErrorNest;
    }

    public void setAnswerErrorNest(String answerErrorNest) {
        this.answerErrorNest = answerErrorNest;
    }

    public String getAnswerErrorTips() {
        return answerErrorTips;
    }

    public void setAnswerErrorTips(String answerErrorTips) {
        this.answerErrorTips = answerErrorTips;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getRewardTitle2() {
        return rewardTitle2;
    }

    public void setRewardTitle2(String rewardTitle2) {
        this.rewardTitle2 = rewardTitle2;
    }

    public String getRewardLoading() {
        return rewardLoading;
    }

    public void setRewardLoading(String rewardLoading) {
        this.rewardLoading = rewardLoading;
    }

    public String getTextLoadingUser() {
        return textLoadingUser;
    }

    public void setTextLoadingUser(String textLoadingUser) {
        this.textLoadingUser = textLoadingUser;
    }

    public String getTextLoadingUser2() {
        return textLoadingUser2;
    }

    public void setTextLoadingUser2(String textLoadingUser2) {
        this.textLoadingUser2 = textLoadingUser2;
    }

    public String getAdnTitle() {
        return adnTitle;
    }

    public void setAdnTitle(String adnTitle) {
        this.adnTitle = adnTitle;
    }

    public String getAdnSubmit() {
        return adnSubmit;
    }

    public void setAdnSubmit(String adnSubmit) {
        this.adnSubmit = adnSubmit;
    }

    public String getAdnDesc() {
        return adnDesc;
    }

    public void setAdnDesc(String adnDesc) {
        this.adnDesc = adnDesc;
    }

    public String getAdnAll() {
        return adnAll;
    }

    public void setAdnAll(String adnAll) {
        this.adnAll = adnAll;
    }

    public String getAdnTX() {
        return adnTX;
    }

    public void setAdnTX(String adnTX) {
        this.adnTX = adnTX;
    }

    public String getAdnKS() {
        return adnKS;
    }

    public void setAdnKS(String adnKS) {
        this.adnKS = adnKS;
    }

    public String getErrorCancel() {
        return errorCancel;
    }

    public void setErrorCancel(String errorCancel) {
        this.errorCancel = errorCancel;
    }

    public String getShareNotSupport() {
        return shareNotSupport;
    }

    public void setShareNotSupport(String shareNotSupport) {
        this.shareNotSupport = shareNotSupport;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    /**
     * Returns null unless setDec_error has been called.
     */
    public String getDec_error() {
        return dec_error;
    }

    public void setDec_error(String dec_error) {
        this.dec_error = dec_error;
    }

    public String getAnswerRightSubTitle() {
        return answerRightSubTitle;
    }

    public void setAnswerRightSubTitle(String answerRightSubTitle) {
        this.answerRightSubTitle = answerRightSubTitle;
    }

    public String getAnswerTitleError() {
        return answerTitleError;
    }

    public void setAnswerTitleError(String answerTitleError) {
        this.answerTitleError = answerTitleError;
    }

    public String getAnswerTitleRight() {
        return answerTitleRight;
    }

    public void setAnswerTitleRight(String answerTitleRight) {
        this.answerTitleRight = answerTitleRight;
    }

    public String getAnswerNext() {
        return answerNext;
    }

    public void setAnswerNext(String answerNext) {
        this.answerNext = answerNext;
    }

    public String getAnswerCurrent() {
        return answerCurrent;
    }

    public void setAnswerCurrent(String answerCurrent) {
        this.answerCurrent = answerCurrent;
    }

    public String getAnswerContinuity() {
        return answerContinuity;
    }

    public void setAnswerContinuity(String answerContinuity) {
        this.answerContinuity = answerContinuity;
    }

    public String getAnswerGet() {
        return answerGet;
    }

    public void setAnswerGet(String answerGet) {
        this.answerGet = answerGet;
    }

    public String getAnswerQuit() {
        return answerQuit;
    }

    public void setAnswerQuit(String answerQuit) {
        this.answerQuit = answerQuit;
    }

    public String getAnswerLoading() {
        return answerLoading;
    }

    public void setAnswerLoading(String answerLoading) {
        this.answerLoading = answerLoading;
    }

    public String getAnswerAnswer() {
        return answerAnswer;
    }

    public void setAnswerAnswer(String answerAnswer) {
        this.answerAnswer = answerAnswer;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTag() {
        return shareTag;
    }

    public void setShareTag(String shareTag) {
        this.shareTag = shareTag;
    }

    public String getShareSubTitle2() {
        return shareSubTitle2;
    }

    public void setShareSubTitle2(String shareSubTitle2) {
        this.shareSubTitle2 = shareSubTitle2;
    }

    public String getShareTips() {
        return shareTips;
    }

    public void setShareTips(String shareTips) {
        this.shareTips = shareTips;
    }

    public String getUpdateNow() {
        return updateNow;
    }

    public void setUpdateNow(String updateNow) {
        this.updateNow = updateNow;
    }

    public String getUpdateNext() {
        return updateNext;
    }

    public void setUpdateNext(String updateNext) {
        this.updateNext = updateNext;
    }

    public String getUpdateOpen() {
        return updateOpen;
    }

    public void setUpdateOpen(String updateOpen) {
        this.updateOpen = updateOpen;
    }

    public String getComplainTitle() {
        return complainTitle;
    }

    public void setComplainTitle(String complainTitle) {
        this.complainTitle = complainTitle;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public String getComplainPost() {
        return complainPost;
    }

    public void setComplainPost(String complainPost) {
        this.complainPost = complainPost;
    }

    public String getComplainInput() {
        return complainInput;
    }

    public void setComplainInput(String complainInput) {
        this.complainInput = complainInput;
    }

    public String getGuide_tips() {
        return guide_tips;
    }

    public void setGuide_tips(String guide_tips) {
        this.guide_tips = guide_tips;
    }

    public String getFraud_host() {
        return fraud_host;
    }

    public void setFraud_host(String fraud_host) {
        this.fraud_host = fraud_host;
    }

    /**
     * Returns the port text exactly as it was set. "" and null come back unchanged, and nothing
     * here converts the value to a number.
     */
    public String getFraud_port() {
        return fraud_port;
    }

    /**
     * Accepts any string, with no check that it holds only digits or lies within a port range.
     */
    public void setFraud_port(String fraud_port) {
        this.fraud_port = fraud_port;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getPlatformCodeTips() {
        return platformCodeTips;
    }

    public void setPlatformCodeTips(String platformCodeTips) {
        this.platformCodeTips = platformCodeTips;
    }

    public String getPlatformQQ() {
        return platformQQ;
    }

    public void setPlatformQQ(String platformQQ) {
        this.platformQQ = platformQQ;
    }

    public String getPlatformWX() {
        return platformWX;
    }

    public void setPlatformWX(String platformWX) {
        this.platformWX = platformWX;
    }

    public String getPlatformDM() {
        return platformDM;
    }

    public void setPlatformDM(String platformDM) {
        this.platformDM = platformDM;
    }

    /**
     * Returns text, so a caller comparing indexes must parse them first; compared as strings, "10"
     * sorts before "2".
     */
    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getWithdraw_btn() {
        return withdraw_btn;
    }

    public void setWithdraw_btn(String withdraw_btn) {
        this.withdraw_btn = withdraw_btn;
    }

    public String getWithdraw_share_tips() {
        return withdraw_share_tips;
    }

    public void setWithdraw_share_tips(String withdraw_share_tips) {
        this.withdraw_share_tips = withdraw_share_tips;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }

    public String getWithdraw_verify() {
        return withdraw_verify;
    }

    public void setWithdraw_verify(String withdraw_verify) {
        this.withdraw_verify = withdraw_verify;
    }

    public String getWithdraw_success() {
        return withdraw_success;
    }

    public void setWithdraw_success(String withdraw_success) {
        this.withdraw_success = withdraw_success;
    }

    public String getWithdraw_feedback() {
        return withdraw_feedback;
    }

    public void setWithdraw_feedback(String withdraw_feedback) {
        this.withdraw_feedback = withdraw_feedback;
    }

    public String getWithdraw_continue() {
        return withdraw_continue;
    }

    public void setWithdraw_continue(String withdraw_continue) {
        this.withdraw_continue = withdraw_continue;
    }

    public String getErrorDialogSub() {
        return errorDialogSub;
    }

    public void setErrorDialogSub(String errorDialogSub) {
        this.errorDialogSub = errorDialogSub;
    }

    public String getChannelFile() {
        return channelFile;
    }

    public void setChannelFile(String channelFile) {
        this.channelFile = channelFile;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateInstall() {
        return updateInstall;
    }

    public void setUpdateInstall(String updateInstall) {
        this.updateInstall = updateInstall;
    }

    public String getUpdateDownload() {
        return updateDownload;
    }

    public void setUpdateDownload(String updateDownload) {
        this.updateDownload = updateDownload;
    }

    /**
     * Each numbered video getter reads only its own field; a suffix without a field has no
     * accessor.
     */
    public String getVideoError406() {
        return videoError406;
    }

    public void setVideoError406(String videoError406) {
        this.videoError406 = videoError406;
    }

    public String getVideoError405() {
        return videoError405;
    }

    public void setVideoError405(String videoError405) {
        this.videoError405 = videoError405;
    }

    public String getVideoError208() {
        return videoError208;
    }

    public void setVideoError208(String videoError208) {
        this.videoError208 = videoError208;
    }

    public String getVideoError401() {
        return videoError401;
    }

    public void setVideoError401(String videoError401) {
        this.videoError401 = videoError401;
    }

    public String getVideoError() {
        return videoError;
    }

    public void setVideoError(String videoError) {
        this.videoError = videoError;
    }

    public String getVideoErrorContext() {
        return videoErrorContext;
    }

    public void setVideoErrorContext(String videoErrorContext) {
        this.videoErrorContext = videoErrorContext;
    }

    public String getVideoErrorId() {
        return videoErrorId;
    }

    public void setVideoErrorId(String videoErrorId) {
        this.videoErrorId = videoErrorId;
    }

    public String getVideoClose() {
        return videoClose;
    }

    public void setVideoClose(String videoClose) {
        this.videoClose = videoClose;
    }

    public String getVideoErrorValid() {
        return videoErrorValid;
    }

    public void setVideoErrorValid(String videoErrorValid) {
        this.videoErrorValid = videoErrorValid;
    }

    public String getVideoCountDown() {
        return videoCountDown;
    }

    public void setVideoCountDown(String videoCountDown) {
        this.videoCountDown = videoCountDown;
    }

    public String getVideoCountDownHor() {
        return videoCountDownHor;
    }

    public void setVideoCountDownHor(String videoCountDownHor) {
        this.videoCountDownHor = videoCountDownHor;
    }

    public String getVideoCountDownFinish() {
        return videoCountDownFinish;
    }

    public void setVideoCountDownFinish(String videoCountDownFinish) {
        this.videoCountDownFinish = videoCountDownFinish;
    }

    public String getVideoCountDownMinute() {
        return videoCountDownMinute;
    }

    public void setVideoCountDownMinute(String videoCountDownMinute) {
        this.videoCountDownMinute = videoCountDownMinute;
    }

    public String getVideoDevelop() {
        return videoDevelop;
    }

    public void setVideoDevelop(String videoDevelop) {
        this.videoDevelop = videoDevelop;
    }

    public String getVideoCountDownDef() {
        return videoCountDownDef;
    }

    public void setVideoCountDownDef(String videoCountDownDef) {
        this.videoCountDownDef = videoCountDownDef;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getErrorSub() {
        return errorSub;
    }

    public void setErrorSub(String errorSub) {
        this.errorSub = errorSub;
    }

    public String getErrorTips() {
        return errorTips;
    }

    public void setErrorTips(String errorTips) {
        this.errorTips = errorTips;
    }

    public String getErrorDialogPermissionContent() {
        return errorDialogPermissionContent;
    }

    public void setErrorDialogPermissionContent(String errorDialogPermissionContent) {
        this.errorDialogPermissionContent = errorDialogPermissionContent;
    }

    public String getErrorDialogPermissionSub() {
        return errorDialogPermissionSub;
    }

    public void setErrorDialogPermissionSub(String errorDialogPermissionSub) {
        this.errorDialogPermissionSub = errorDialogPermissionSub;
    }

    public String getErrorDialogPermissionTitle() {
        return errorDialogPermissionTitle;
    }

    public void setErrorDialogPermissionTitle(String errorDialogPermissionTitle) {
        this.errorDialogPermissionTitle = errorDialogPermissionTitle;
    }

    public String getErrorLoginInvalid() {
        return errorLoginInvalid;
    }

    public void setErrorLoginInvalid(String errorLoginInvalid) {
        this.errorLoginInvalid = errorLoginInvalid;
    }

    public String getHostNetError() {
        return hostNetError;
    }

    public void setHostNetError(String hostNetError) {
        this.hostNetError = hostNetError;
    }

    public String getHostNetProxy() {
        return hostNetProxy;
    }

    public void setHostNetProxy(String hostNetProxy) {
        this.hostNetProxy = hostNetProxy;
    }

    /**
     * The pairs for key2, key5 and key7 are here, apart from the other key pairs, and they behave
     * the same way.
     */
    public String getKey2() {
        return key2;
    }

    public void setKey2(String key2) {
        this.key2 = key2;
    }

    public String getKey5() {
        return key5;
    }

    public void setKey5(String key5) {
        this.key5 = key5;
    }

    public String getKey7() {
        return key7;
    }

    public void setKey7(String key7) {
        this.key7 = key7;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getPlatformCP() {
        return platformCP;
    }

    public void setPlatformCP(String platformCP) {
        this.platformCP = platformCP;
    }

    public String getPlatformCopy() {
        return platformCopy;
    }

    public void setPlatformCopy(String platformCopy) {
        this.platformCopy = platformCopy;
    }

    public String getPlatformSave() {
        return platformSave;
    }

    public void setPlatformSave(String platformSave) {
        this.platformSave = platformSave;
    }

    public String getTaskErrorStepTips() {
        return taskErrorStepTips;
    }

    public void setTaskErrorStepTips(String taskErrorStepTips) {
        this.taskErrorStepTips = taskErrorStepTips;
    }

    public String getTaskErrorTaskTips() {
        return taskErrorTaskTips;
    }

    public void setTaskErrorTaskTips(String taskErrorTaskTips) {
        this.taskErrorTaskTips = taskErrorTaskTips;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    /**
     * The last getter in the class; it returns null until setUserLogout is called.
     */
    public String getUserLogout() {
        return userLogout;
    }

    /**
     * As with every setter here, a later call replaces the earlier value with no check or merge.
     */
    public void setUserLogout(String userLogout) {
        this.userLogout = userLogout;
    }
}
