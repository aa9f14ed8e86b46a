/*
 * Builds a small arithmetic question: gen picks a in 5..9, b in 0..4 and either addition or
 * subtraction, value returns the answer and toString renders the question, e.g. "7 - 3 =" with
 * value 4. gen must run first, because a null operation makes the switches throw.
 */
package com.syravel.welifeshop.util;

import java.util.Random;

public class Verification {

    private enum Operation{
        kAdd,
        kDel,
        kMulti,
        bSub
    }
	
	private Operation mOperation;
	int b;
	int a;
	
	public void gen()
	{
		// Because a is at least 5 and b at most 4, a subtraction answer is never below 1.
		a = random(5);
		b = random(0);
		
		Random random = new Random();
		int type = random.nextInt(2);
		switch (type) {
		case 0:
			{
				mOperation = Operation.kAdd;
			}
			break;
		case 1:
			{
				mOperation = Operation.kDel;
			}
			break;
		default:
			break;
		}
		
	}
	
	private int random(int offset)
	{
		return new Random().nextInt(5) + offset;
	}
	
	public int value()
	{
		int ret = 0;
		
		switch (mOperation) {
		case kAdd:
			{
				ret = a + b;
				
			}
			break;
		case kDel:
		{
			ret = a - b;
			
		}
		break;
		default:
			break;
		}
		
		return ret;
	}
	
	public String toString()
	{
		String op = "";
		switch (mOperation) {
		case kAdd:
			op = "+";
			break;
		case kDel:
			op = "-";
		default:
			break;
		}
		return a + " " + op + " " + b + " =";
	}
}
