package kr.co.mivolix.common.util;

import java.util.Scanner;

import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

/**
 * @FileName : PropertyEncryptionUtil.java
 * @프로그램설명 : properties file 내 password, auth key 등을 암호화하기 위한 class
 */
public class PropertyEncryptionUtil {

	public static void main(String[] args) {
		StandardPBEStringEncryptor pbeEnc = new StandardPBEStringEncryptor();
		// Values must be encrypted with the same algorithm and password as the property decryptor,
		// or they cannot be read back.
		pbeEnc.setAlgorithm("PBEWithMD5AndDES");
		pbeEnc.setPassword("CHANGE_ME_ENCRYPTION_PASSWORD");

		// One Scanner reads every line: a new one per line would lose the lines the last one buffered.
		Scanner input_some = new Scanner(System.in);
        while (true) {
        	System.out.print("대상 문장을 입력해주세요 : ");
    		String sourceStr = input_some.nextLine();

    		// Typing exit ends the loop; decrypting right after encrypting shows that the value
    		// round-trips.
    		if (sourceStr.equals("exit")) return;

    		String enc = pbeEnc.encrypt(sourceStr);
    		System.out.println("enc => " + enc);

    		String des = pbeEnc.decrypt(enc);
    		System.out.println("des => " + des);
		 }
	}
}
