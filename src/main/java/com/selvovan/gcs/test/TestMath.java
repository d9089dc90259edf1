/*
 * Prints a numeric string and several integer literals to standard output.
 */
package com.selvovan.gcs.test;

public class TestMath {
	
	public static void main(String[] args) {
		String number = "84148224";
		System.out.println(number);
		
		System.out.println(84148224);
		System.out.println(130);
		System.out.println(27136);
	}
}
