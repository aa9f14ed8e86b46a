/*
 * Turns three integer scores into bar heights in pixels for a three-bar chart.
 * initAndcalueMaxScore must run before getHeigthList: it stores the scores and sets the static
 * MaxScore to the largest of them. getHeigthList then scales each score as a share of MaxScore
 * onto MaxHeigth dp and converts the result to px. Bars whose heights differ by less than 3 are
 * then pushed apart, with the bar of the larger score raised. MaxScore and MaxHeigth are static,
 * so every instance shares them, and each constructor call reloads MaxHeigth from a dimension
 * resource.
 */
package com.syravel.welifeshop.presentation.view.activity.user.common;

import android.content.Context;
import android.util.Log;

import com.syravel.welifeshop.R;
import com.syravel.welifeshop.ThisApplication;
import com.syravel.welifeshop.util.DpAndPxConvert;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算柱子高度的类
 */
public class BarChartTool {
	/**
	 * 记录所有成绩里面最大的成绩
	 */
	private static Double MaxScore = 100000000.0;
	/**
	 * 最大高度
	 */
	public static Double MaxHeigth = 70.0;
	/**
	 * Raw scores, set only by initAndcalueMaxScore; all stay 0 until it is called.
	 */
	private int mData1;
	private int mData2;
	private int mData3;
	/**
	 * Pixel heights; getHeigthList recomputes them on every call, and the compare methods raise
	 * them.
	 */
	private int mHeigth1;
	private int mHeigth2;
	private int mHeigth3;
	/**
	 * 柱子高度相近时上下错开的距离
	 */
	private int mHeigthDistance = 6;
	/**
	 * 单位是dp的最小高度
	 */
	private int mMinHeigth = 5;
	/**
	 * getHeigthList appends to this list and nothing clears it, so a second call on the same
	 * instance returns six entries.
	 */
	private List<Integer> mHeigths = new ArrayList<>();

	public BarChartTool() {
		// Writes the static field, so creating any instance changes the scale for all of them.
		MaxHeigth=getMaxHeigth();
	}

	/**
	 * 单位是dp的最大高度
	 * 
	 * @return
	 */
	public static double getMaxHeigth() {
		// getDimension yields px; dividing by density gives dp, e.g. 210 px at density 3 is 70 dp.
		return ThisApplication.getContextObject().getResources()
				.getDimension(R.dimen.common_zhu_zi_heigth)
				/ ThisApplication.getContextObject().getResources().getDisplayMetrics().density;
	}

	public void initAndcalueMaxScore(int data1, int data2, int data3) {
		initData(data1, data2, data3);
		calueMaxScore();
	}

	/**
	 * 初始化传入的数据
	 * 
	 * @param data1
	 * @param data2
	 * @param data3
	 */
	private void initData(int data1, int data2, int data3) {
		mData1 = data1;
		mData2 = data2;
		mData3 = data3;
	}

	/**
	 * 计算数据的最大值
	 */
	private void calueMaxScore() {
		// Keeps the largest of the three scores, e.g. 30, 50, 40 gives 50; on a tie the value is
		// the same whichever branch runs.
		int maxData = 0;
		if (mData1 > mData2) {
			maxData = mData1;
		} else {
			maxData = mData2;
		}
		if (maxData < mData3) {
			maxData = mData3;
		}
		// Static, so a later call on another instance rescales this one too.
		MaxScore = (double) maxData;
		Log.i("ZhuZiJiSuan", "MaxScore=" + MaxScore);
	}

	/**
	 * 获取必要的高度信息
	 * 
	 * @return
	 */
	public List<Integer> getHeigthList(Context context) {
		mHeigth1 = getCurrerHeigth(mData1,context);
		mHeigth2 = getCurrerHeigth(mData2,context);
		mHeigth3 = getCurrerHeigth(mData3,context);
		
		// Raising one bar can bring it near another, so pairs 1-2 and 1-3 are checked again; with
		// all heights 20 and data1>data2>data3 the first pass gives 26, 26, 20 and the second pass
		// lifts bar 1 to 32.
		compareHeigth1andHeigth2();
		compareHeigth1andHeigth3();
		compareHeigth2andHeigth3();


		compareHeigth1andHeigth2();
		compareHeigth1andHeigth3();
		mHeigths.add(mHeigth1);
		mHeigths.add(mHeigth2);
		mHeigths.add(mHeigth3);
		return mHeigths;
	}

	/**
	 * 比较mHeigth1和mHeigth2
	 */
	private void compareHeigth1andHeigth2() {

		// Only differences from -2 to 2 count; equal scores leave close bars unchanged, and the 6
		// added is in px, not converted from dp.
		if ((-3<mHeigth1-mHeigth2)&&(mHeigth1-mHeigth2<3)) {
			if (mData1 > mData2) {
				mHeigth1=mHeigth1+mHeigthDistance;
				Log.i("ZhuZiJiSuan", "mData1 > mData2,mHeigth1 + 5="+mHeigth1);
				
			} else if (mData1 < mData2) {
				Log.i("ZhuZiJiSuan", "mData1 < mData2,mHeigth2 + 5="+mHeigth2);
				mHeigth2=mHeigth2+mHeigthDistance;
			}
		}

	}
	/**
	 * 比较mHeigth1 和mHeigth3 
	 */
	private void compareHeigth1andHeigth3() {
		if ((-3<mHeigth1-mHeigth3)&&(mHeigth1-mHeigth3<3)) {
			if (mData1 > mData3) {
				Log.i("ZhuZiJiSuan", "mData1 > mData3, mHeigth1 + 5"+mHeigth1);
				mHeigth1+=mHeigthDistance;
			} else if (mData1 < mData3) {
				Log.i("ZhuZiJiSuan", "mData1 < mData3, mHeigth3 + 5"+mHeigth3);
				mHeigth3+=mHeigthDistance;
			}
		}
		
	}
	/**
	 * 比较mHeigth2和mHeigth3
	 */
	private void compareHeigth2andHeigth3() {
		if ((-3<mHeigth2-mHeigth3)&&(mHeigth2-mHeigth3<3)) {
			if (mData2 > mData3) {
				Log.i("ZhuZiJiSuan", "mData2 > mData3, mHeigth2 + 5"+mHeigth2);
				mHeigth2+=mHeigthDistance;
			} else if (mData2 < mData3) {
				Log.i("ZhuZiJiSuan", "mData2 < mData3, mHeigth3 + 5"+mHeigth3);
				mHeigth3+=mHeigthDistance;
			}
		}
		
	}

	/**
	 * 算出当前对象该有的高度
	 * 
	 * @param userScore
	 *            用户的分数
	 * @return
	 */
	private int getCurrerHeigth(int userScore,Context context) {
		int baiFenBi ;
		// A zero score yields height 0 and skips the minimum height.
		if (userScore == 0) {
			baiFenBi = 0;
		} else {
			Double doubleUserScore = (double) userScore;
			// The top score gives 1.0 and so the full MaxHeigth.
			double result = doubleUserScore / MaxScore;
			Log.i("ZhuZiJiSuan", "baiFenBi="+result);
			Log.i("ZhuZiJiSuan", "result="+MaxHeigth*result);
			// Example: MaxHeigth 70 and a score of 5 out of 100 give 3.5, below mMinHeigth, so 5
			// dp is converted to px and returned. Only the else branch goes through dpConvertPx.
			if ((double)MaxHeigth*result<mMinHeigth) {
				baiFenBi=DpAndPxConvert.dip2px(context, mMinHeigth);
			}else {
				///把dp值转换成px值
				baiFenBi =dpConvertPx(result,context);
			}
		}
		
		return baiFenBi;
	}

	/**
	 * 默认是dp转换成px
	 * 
	 * @param baiFenBi
	 * @param context
	 * @return
	 */
	private int dpConvertPx(double baiFenBi,Context context) {
		// The dp value is cut to an int before conversion, e.g. 70 × 0.5 gives 35 dp.
		int dpResult=(int) (MaxHeigth*baiFenBi);
		
		return DpAndPxConvert.dip2px(context, dpResult);
	}
}
