/*
 * Holds the user's point and score figures decoded by Gson from one JSON object, with each field
 * bound to its JSON key through @SerializedName, not through its Java name. Every scalar value is
 * kept as a String, so any arithmetic or number formatting is left to the code that reads it. The
 * earlier keys map to public fields that are read directly, and the later keys map to private
 * fields behind getters and setters. A nested object under "title" is decoded into
 * UserPointTitleEntity, and toString prints only nine of the fields, for logging.
 */
package com.syravel.welifeshop.data.user.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserPointEntity {
	/**
	 * Filled from the nested JSON object under "title"; it has no initializer, so it stays null
	 * when the response lacks that key, and readers must check it before reading t1 to t8.
	 */
	public @SerializedName("title") UserPointTitleEntity mPointTitleEntity;

	/**
	 * The welfare, give-back and share figures come in three families with the same base names:
	 * plain keys, keys prefixed great_wall_ and keys prefixed move_. Each value is stored as
	 * received, with no parsing or checking.
	 */
	@SerializedName("public_welfare_gain")
	public String public_welfare_gain;
	@SerializedName("public_welfare_coupons")
	public String public_welfare_coupons;
	@SerializedName("public_welfare_quota")
	public String public_welfare_quota;
	@SerializedName("give_back_quota")
	public String give_back_quota;
	@SerializedName("give_back_coupons")
	public String give_back_coupons;
	@SerializedName("great_wall_give_back_coupons")
	public String great_wall_give_back_coupons;
	@SerializedName("great_wall_give_back_quota")
	public String great_wall_give_back_quota;
	@SerializedName("great_wall_public_welfare_gain")
	public String great_wall_public_welfare_gain;
	@SerializedName("great_wall_public_welfare_quota")
	public String great_wall_public_welfare_quota;
	@SerializedName("great_wall_public_welfare_coupons")
	public String great_wall_public_welfare_coupons;
	@SerializedName("great_wall_share_coupons")
	public String great_wall_share_coupons;
	@SerializedName("share_coupons")
	public String share_coupons;
	@SerializedName("move_share_coupons")
	public String move_share_coupons;
	@SerializedName("move_give_back_quota")
	public String move_give_back_quota;
	@SerializedName("move_give_back_coupons")
	public String move_give_back_coupons;
	@SerializedName("move_public_welfare_gain")
	public String move_public_welfare_gain;
	@SerializedName("move_public_welfare_quota")
	public String move_public_welfare_quota;
	@SerializedName("move_public_welfare_coupons")
	public String move_public_welfare_coupons;

	@SerializedName("maxGiftLimit")
	public String maxGiftLimit;
	@SerializedName("maxGiftLimitUnit")
	public String maxGiftLimitUnit;

	/**
	 * Initialised to an empty list, so when the JSON has no "index" key, the object Gson builds
	 * through the default constructor still holds a non-null list that callers can iterate.
	 */
	@SerializedName("index")
	public List<String> mIndex = new ArrayList<String>();

	@SerializedName("t2_display")
	public String t2_display;
	@SerializedName("money_total")
	public String money_total;
	@SerializedName("donation")
	public String donation;
	@SerializedName("used_donation")
	public String used_donation;
	@SerializedName("all_donation")
	public String all_donation;
	/**
	 * From here on the fields are private and reached through the accessors below; Gson writes
	 * them by reflection, so the setters are not needed for decoding.
	 */
	@SerializedName("shareholding_score")
	private String shareholding_score;
	@SerializedName("shareholding_limit_score")
	private String shareholding_limit_score;
	@SerializedName("shareholding_prop")
	private String shareholding_prop;

	public String getShareholding_score() {
		return shareholding_score;
	}

	public void setShareholding_score(String shareholding_score) {
		this.shareholding_score = shareholding_score;
	}

	public String getShareholding_limit_score() {
		return shareholding_limit_score;
	}

	public void setShareholding_limit_score(String shareholding_limit_score) {
		this.shareholding_limit_score = shareholding_limit_score;
	}

	public String getShareholding_prop() {
		return shareholding_prop;
	}

	public void setShareholding_prop(String shareholding_prop) {
		this.shareholding_prop = shareholding_prop;
	}

	public static class UserPointTitleEntity {
		@SerializedName("t1")
		public String t1;
		@SerializedName("t2")
		public String t2;
		@SerializedName("t3")
		public String t3;
		@SerializedName("t4")
		public String t4;
		@SerializedName("t5")
		public String t5;
		@SerializedName("t6")
		public String t6;
		@SerializedName("t7")
		public String t7;
		@SerializedName("t8")
		public String t8;
	}

	@SerializedName("is_debtor")
	private String is_debtor;
	@SerializedName("debts")
	private String debts;

	public String getIs_debtor() {
		return is_debtor;
	}

	public void setIs_debtor(String is_debtor) {
		this.is_debtor = is_debtor;
	}

	public String getDebts() {
		return debts;
	}

	public void setDebts(String debts) {
		this.debts = debts;
	}

	@SerializedName("done_coupon")
	private String done_coupon;

	public String getDone_coupon() {
		return done_coupon;
	}

	public void setDone_coupon(String done_coupon) {
		this.done_coupon = done_coupon;
	}

	@SerializedName("coupon")
	private String coupon;

	public String getCoupon() {
		return coupon;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	/**
	 * Here and in the next eight fields the Java name differs from the JSON key, for example
	 * goldBasin is read from rebate_gold_basin. Renaming the field leaves decoding unchanged, but
	 * editing the annotation changes which key is read.
	 */
	@SerializedName("rebate_gold_basin")
	private String goldBasin;

	public void setGoldBasin(String goldBasin) {
		this.goldBasin = goldBasin;
	}

	@SerializedName("rebate_score")
	private String score;

	public void setScore(String score) {
		this.score = score;
	}

	@SerializedName("surprise_gold_basin")
	private String silverBasin;

	public void setSilverBasin(String silverBasin) {
		this.silverBasin = silverBasin;
	}

	@SerializedName("surprise_score")
	private String suprisedScore;

	public void setSuprisedScore(String suprisedScore) {
		this.suprisedScore = suprisedScore;
	}

	@SerializedName("sales_as_a_whole")
	private String reward;

	public void setReward(String reward) {
		this.reward = reward;
	}

	@SerializedName("total_fee_score")
	private String naturalConsume;

	public void setNaturalConsume(String naturalConsume) {
		this.naturalConsume = naturalConsume;
	}

	@SerializedName("standards_qty")
	private String standardFollows;

	public void setStandardFollows(String standardFollows) {
		this.standardFollows = standardFollows;
	}

	@SerializedName("sum_qty")
	private String followsNum;

	public void setFollowsNum(String followsNum) {
		this.followsNum = followsNum;
	}

	@SerializedName("student_child")
	private String childFollowsNum;

	public void setChildFollowsNum(String childFollowsNum) {
		this.childFollowsNum = childFollowsNum;
	}

	public String getGoldBasin() {
		return goldBasin;
	}

	public String getScore() {
		return score;
	}

	public String getSilverBasin() {
		return silverBasin;
	}

	public String getSuprisedScore() {
		return suprisedScore;
	}

	public String getReward() {
		return reward;
	}

	public String getNaturalConsume() {
		return naturalConsume;
	}

	public String getStandardFollows() {
		return standardFollows;
	}

	public String getFollowsNum() {
		return followsNum;
	}

	public String getChildFollowsNum() {
		return childFollowsNum;
	}

	/**
	 * Builds a multi-line dump of the nine annotated fields from rebate_gold_basin to
	 * student_child, each labelled with its JSON key, not its Java name. The public fields, the
	 * title object and the other private fields are not printed.
	 */
	@Override
	public String toString() {
		String message = null;
		// A null field is printed as the text null by string concatenation, so with goldBasin "12"
		// and score unset the first two lines read rebate_gold_basin:12 and rebate_score:null.
		message = "rebate_gold_basin:" + getGoldBasin() + "\n";
		message += "rebate_score:" + getScore() + "\n";
		message += "surprise_gold_basin:" + getSilverBasin() + "\n";
		message += "surprise_score:" + getSuprisedScore() + "\n";
		message += "sales_as_a_whole:" + getReward() + "\n";
		message += "total_fee_score:" + getNaturalConsume() + "\n";
		message += "standards_qty:" + getStandardFollows() + "\n";
		message += "sum_qty:" + getFollowsNum() + "\n";
		message += "student_child:" + getChildFollowsNum() + "\n";
		// The header goes on only after all nine lines are built, which gives eleven lines in
		// total, each ending in a newline.
		message = "--------UserPointEntity--------\n" + message
				+ "--------UserPointEntity--------\n";
		return message;
	}

}
