/*
 * Makes a request token from the current Unix time in seconds, reversed and written as letters, so
 * only the letter case can differ between two calls made within the same second.
 */
package common_logic.http_request;

import java.util.Random;

public class NNModels {

    public static String getRequestToken()
    {
        return encrypt("" + System.currentTimeMillis()/1000);
    }
    // Reverses the string and maps each digit to a randomly cased letter
    private static String encrypt(String toEncrypt)
    {
        String s = "";
        Random rd = new Random();
        for(int i=toEncrypt.length()-1;i>=0;i--)
        {
            char c = toEncrypt.charAt(i);
            if(c>=48 && c<=57)
            {
                // Digit d becomes 'a'+d, moved to uppercase on an odd random draw, so '3' yields
                // 'd' or 'D'.
                int n = (c-48 + 97) - (Math.abs(rd.nextInt())%2==0 ? 0 : 32);
                s+=(char)(n);
            }
            else
                s+=c;
        }
        return s;
    }
}
