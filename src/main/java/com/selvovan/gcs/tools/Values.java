/*
 * Maps an integer code in the range 52 to 73 onto a position from 1 to 22. Any other input yields
 * 0.
 */
package com.selvovan.gcs.tools;

public class Values {
    public static int getValues(int values) {
        // Zero is kept when no case matches, so 51, 74 or any negative input returns 0.
        int position = 0;
        // The cases are consecutive, so inside the range the result equals values minus 51. For
        // example, 60 gives 9 and 73 gives 22.
        switch (values) {
            case 52:
                position = 1;
                break;

            case 53:
                position = 2;
                break;

            case 54:
                position = 3;
                break;

            case 55:
                position = 4;
                break;

            case 56:
                position = 5;
                break;

            case 57:
                position = 6;
                break;

            case 58:
                position = 7;
                break;

            case 59:
                position = 8;
                break;

            case 60:
                position = 9;
                break;

            case 61:
                position = 10;
                break;

            case 62:
                position = 11;
                break;

            case 63:
                position = 12;
                break;

            case 64:
                position = 13;
                break;

            case 65:
                position = 14;
                break;

            case 66:
                position = 15;
                break;

            case 67:
                position = 16;
                break;

            case 68:
                position = 17;
                break;

            case 69:
                position = 18;
                break;

            case 70:
                position = 19;
                break;

            case 71:
                position = 20;
                break;

            case 72:
                position = 21;
                break;

            case 73:
                position = 22;
                break;
        }
        return position;
    }
}
