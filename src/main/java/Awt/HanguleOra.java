/*
 * Converts text between Hangul and the Latin key letters for each jamo, and uses those conversions
 * to look words up through OracleDict. Hangul syllables are split into initial, medial and final
 * indexes by arithmetic on code points from 0xAC00, and Latin letter runs are parsed into
 * syllables by a left-to-right scan with lookahead, both through the parallel tables below.
 * doSearch dispatches on a flag to a word match, a sentence match or a word list; these query the
 * dictionary with the input converted to the other script, the sentence and list modes also with
 * the raw input, and the word modes then try stripping known tail words. Init must run first,
 * since it creates the dictionary and sets the flag the converters check. SplitJaso hands its
 * result over through instance fields that ChangeHanToEng2 reads right after each call.
 */
package Awt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HanguleOra {
	/**
	 * Set by Init whether or not the dictionary opened; ChangeEngToHan and ChangeHanToEng return
	 * an empty string while it is false.
	 */
	private boolean _bInit = false;

	// ===================================
	// 초성, 중성, 종성
	private static String _strChoSungTbl = "ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
	private static String _strJungSungTbl = "ㅏㅐㅑㅒㅓㅔㅕㅖㅗㅘㅙㅚㅛㅜㅝㅞㅟㅠㅡㅢㅣ";
	private static String _strJongSungTbl = " ㄱㄲㄳㄴㄵㄶㄷㄹㄺㄻㄼㄽㄾㄿㅀㅁㅂㅄㅅㅆㅇㅈㅊㅋㅌㅍㅎ";
	
	/**
	 * A plain string is enough for initials because each maps to exactly one letter; case matters,
	 * e.g. 'r' is index 0 (ㄱ) and 'R' index 1 (ㄲ). The medial and final tables are arrays because
	 * compound jamo take two letters, such as "hk" for ㅘ or "fr" for ㄺ, both at index 9.
	 */
	private static String _strChoSungTbl_Eng = "rRseEfaqQtTdwWczxvg";
	private static String _strJungSungTbl_Eng[] = {"k","o","i","O","j","p","u","P","h","hk","ho","hl","y","n","nj","np","nl","b","m","ml","l"};
	private static String _strJongSungTbl_Eng[] = {" ","r","R","rt","s","sw","sg","e","f","fr","fa","fq","ft","fx","fv","fg","a","q","qt","t","T","d","w","c","z","x","v","g"};


	/**
	 * Both bounds are stored as shorts and so are negative (0xAC00 becomes -21504, 0xD7A3 becomes
	 * -10333); IsHan casts chars the same way, and MergeJaso relies on the char cast wrapping its
	 * sum back into range.
	 */
	private short _nHanguleStart = (short) 0xAC00;  // 가=44032
	private short _nHanguleEnd   = (short) 0xD7A3;  // 힣=55203
	/**
	 * Conjoining jamo ranges; IsHanJaso accepts them, but the conversion tables hold only
	 * compatibility jamo, so ChangeHanToEng2 copies such chars unchanged.
	 */
	private short _nChoSungStart = 0x1100; 		    // 초성 시작
	private short _nChoSungEnd   = 0x1112;          // 초성 끝
	private short _nJungSungStart= 0x1161;          // 중성 시작
	private short _nJungSungEnd  = 0x1175;          // 중성 끝
	private short _nJongSungStart= 0x11A8;          // 종성 시작
	private short _nJongSungEnd  = 0x11C2;          // 종성 끝

	/**
	 * 19 × 21 × 28 = 11172, exactly the number of code points from 0xAC00 to 0xD7A3 inclusive, so
	 * SplitJaso and MergeJaso treat a syllable as a mixed-radix number.
	 */
	private int _nChoSungSum  = 19; // 초성 갯수
	private int _nJungSungSum = 21;	// 중성 갯수
	private int _nJongSungSum = 28;	// 종성 갯수

	// ===================================

	private char m_chChoSung;
	/**
	 * Together with the field above and below, output of SplitJaso, overwritten on each successful
	 * call and read by ChangeHanToEng2 immediately afterwards.
	 */
	private char m_chJungSung;
	private char m_chJongSung;
	

	/**
	 * Created by Init and null until then, so the search methods and Exit need Init to have run
	 * first.
	 */
	private OracleDict oracleDict = null;
	
	/**
	 * Formats the current moment in the default time zone with a 24-hour clock.
	 */
	public static String getDateTime() {
		final Calendar cal = Calendar.getInstance();
		Date currentDt = cal.getTime();
		SimpleDateFormat formatter = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
		String ndate = formatter.format( currentDt );
		return ndate;
	}

	/**
	 * _bInit becomes true even when oracleDict.Init reports failure, so the converters work either
	 * way; only the returned value tells whether the dictionary is usable.
	 */
	public boolean Init() {  // 사전 생성
		boolean bRet = false;
		oracleDict = new OracleDict();
		bRet = oracleDict.Init();
		_bInit = true;
		return bRet;
	}

	/**
	 * Throws NullPointerException if Init was never called, because oracleDict is still null.
	 */
	public boolean Exit() { // 사전 해제
		return oracleDict.Exit();
	}
	
	
	/**
	 * Recognised flags are "conv", "sentNconv", "sent" and "list"; the first three return the
	 * code-prefixed string or null from their method. Any other flag, or an exception such as from
	 * a null flag, yields the empty string, or for "list" whatever was joined before the failure.
	 */
	public String doSearch(String awtType, String userid, String deptcd, String strSpell, String strFlag) {
		
		String rslt = "";
		ArrayList arResult = new ArrayList();
		try {
			
			if( strFlag.equals("conv") ){				 
				rslt = getConvertMatchOne( awtType, userid, deptcd, strSpell );
				return rslt;				
			} else if( strFlag.equals("sentNconv") ){				 
				rslt = getConvertMatchOneSentense( awtType, userid, deptcd, strSpell );
				return rslt;				
			}  else if( strFlag.equals("sent") ){
				rslt = getConvertMatchSentense( awtType, userid, deptcd, strSpell );
				return rslt;
			}  else if( strFlag.equals("list") ){				
					arResult = ChangeResult( awtType, userid, deptcd, strSpell );	
				
					for(int nIndex=0; nIndex<arResult.size(); nIndex++){					
						ArrayList list = (ArrayList) arResult.get(nIndex);
		
						// Each entry is itself a list whose first two elements are joined, so
						// entries (A, B) and (C, D) give "A■■■B□□□C■■■D□□□".
						rslt += list.get(0)+"■■■"+list.get(1)+"□□□";					
					}	
				
				return rslt;
			}				
						
		} catch(Exception e) {
		}
		return rslt;
	}


	/**
	 * Forces type "C", converts the word to the other script and looks it up; a hit returns "1||"
	 * plus the first match for Hangul input or "2||" for Latin input. On a miss, each tail word
	 * from SearchTailWord is tried as a suffix, the stem is looked up in both scripts, and a hit
	 * returns "2||" plus the stem match with the Hangul tail appended. Returns null when nothing
	 * matches or an exception is printed.
	 */
	public String getConvertMatchOne(String awtType, String userid, String deptcd, String strSpell){
		
		String strWord = strSpell;
		String strConvertWord = null;
		String result = null;
		boolean isHan = false;
		
		ArrayList arResult = new ArrayList();
		
		try {
			
			
			awtType = "C";
			
			// The script is decided by the first char that is an ASCII letter or Hangul, skipping
			// digits and the like; only runs of that script are converted, and with no such char
			// strConvertWord stays null.
			for( int nIndex = 0; nIndex < strWord.length(); nIndex ++ ){
				if (IsEng(strWord.charAt(nIndex))){					
					strConvertWord = ChangeEngToHan( strWord );
					isHan = false;
					break;
				} else if (IsHan(strWord.charAt(nIndex)) || IsHanJaso(strWord.charAt(nIndex))){					
					strConvertWord = ChangeHanToEng( strWord );
					isHan = true;
					break;
				}
			}			
			
			
			arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );			
			if(arResult.size()!=0){
				strConvertWord = (String)arResult.get(0);				
				if(isHan) result = "1||" + strConvertWord;
				else result = "2||" + strConvertWord;
				return result;
			}			
			
			// Reversing turns the suffix test into a prefix test: indexOf(reversed tail) == 0 on
			// the reversed word means the word ends with that tail.
			StringBuffer strWord_backorder = new StringBuffer();
			for(int j=strWord.length()-1; j>=0; j--){
				strWord_backorder.append(strWord.charAt(j));				
			}
			
			ArrayList arResult2 = oracleDict.SearchTailWord();			
			
			for(int i=0; i<arResult2.size(); i++){				
				
				// Each row holds the reversed tail, the tail form matched against Latin input and
				// the tail in Hangul, at positions 0, 1 and 2.
				ArrayList tmp = (ArrayList)arResult2.get(i);
				
				String tailword_backorder = (String)tmp.get(0);
				String tailword = (String)tmp.get(1);
				String tailword_han = (String)tmp.get(2);
				
				int tailword_length = tailword.length();
				
				// For Hangul input the Hangul tail is reversed here and its length replaces the
				// Latin tail's, e.g. a 5-char word ending in a 2-char tail leaves a 3-char stem.
				if(isHan){						
					
					StringBuffer temp = new StringBuffer();
					tailword_length = tailword_han.length();
					for(int j=tailword_length-1; j>=0; j--){
						temp.append(tailword_han.charAt(j));
					}
					String tailword_backorder_han = temp.toString();
					
					if( strWord_backorder.indexOf(tailword_backorder_han) == 0 ){					
						// The stem is looked up as Latin letters first and, failing that,
						// converted back to Hangul; the tail is appended in Hangul whatever the
						// input script.
						strConvertWord = ChangeHanToEng( strWord.substring( 0, strWord.length() - tailword_length ) );
						arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );
						if( arResult.size() ==0  ){
							strConvertWord = ChangeEngToHan( strConvertWord );
							arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );				
						}
					}
					
					// arResult is non-empty here only after a suffix match, because the exact
					// lookup above returned as soon as it found anything.
					if( arResult.size()!=0 ){					
						strConvertWord = arResult.get(0)+tailword_han;						
						result = "2||" + strConvertWord;
						return result;
					}
				} else { // eng 일경우
					
					
					// Latin input is compared with the stored reversed tail and loses as many
					// letters as the Latin tail has; its stem is looked up as Hangul first, then
					// as Latin.
					if( strWord_backorder.indexOf(tailword_backorder) == 0 ){					
						strConvertWord = ChangeEngToHan( strWord.substring( 0, strWord.length() - tailword_length ) );
						arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );
						if( arResult.size() ==0 ){
							strConvertWord = ChangeHanToEng( strConvertWord );
							arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );				
						}
					}
					
					if( arResult.size()!=0 ){						
						strConvertWord = arResult.get(0)+tailword_han;						
						result = "2||" + strConvertWord;
						return result;
					}
				}
			}
			
			
			
		} catch(Exception ex) {
				System.out.println( ex.toString() );
				
		}
		return result;
	}
	
	/**
	 * First searches sentence entries with the caller's type and the raw text, returning "0||"
	 * plus the first hit. Only then does it run the same word and tail-word steps as
	 * getConvertMatchOne, with the same "1||" and "2||" prefixes and null when nothing matches.
	 */
	public String getConvertMatchOneSentense(String awtType, String userid, String deptcd, String strSpell){		
		
		String strWord = strSpell;
		String strConvertWord = null;
		String result = null;
		boolean isHan = false;
		
		ArrayList arResult = new ArrayList();
		
		try {
			arResult = oracleDict.SearchKeySentense( awtType, userid, deptcd, strWord );			
			if(arResult.size()>0){
				result = "0||" + arResult.get(0);				
				return result;
			}
			
			// Reassigned only after the sentence lookup, so that lookup keeps the caller's type.
			awtType = "C";			
			for( int nIndex = 0; nIndex < strWord.length(); nIndex ++ ){
				if (IsEng(strWord.charAt(nIndex))){					
					strConvertWord = ChangeEngToHan( strWord );
					isHan = false;
					break;
				} else if (IsHan(strWord.charAt(nIndex)) || IsHanJaso(strWord.charAt(nIndex))){					
					strConvertWord = ChangeHanToEng( strWord );
					isHan = true;
					break;
				}
			}		
			
			arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );			
			if(arResult.size()!=0){
				strConvertWord = (String)arResult.get(0);				
				if(isHan) result = "1||" + strConvertWord;
				else result = "2||" + strConvertWord;
				return result;
			}
			
			StringBuffer strWord_backorder = new StringBuffer();
			for(int j=strWord.length()-1; j>=0; j--){
				strWord_backorder.append(strWord.charAt(j));				
			}
			
			ArrayList arResult2 = oracleDict.SearchTailWord();			
			
			// Same suffix matching as getConvertMatchOne: the Hangul tail's length sets the stem
			// for Hangul input, the Latin tail's for Latin input.
			for(int i=0; i<arResult2.size(); i++){				
				
				ArrayList tmp = (ArrayList)arResult2.get(i);
				
				String tailword_backorder = (String)tmp.get(0);
				String tailword = (String)tmp.get(1);
				String tailword_han = (String)tmp.get(2);
				
				int tailword_length = tailword.length();
				
				if(isHan){						
					
					StringBuffer temp = new StringBuffer();
					tailword_length = tailword_han.length();
					for(int j=tailword_length-1; j>=0; j--){
						temp.append(tailword_han.charAt(j));
					}
					String tailword_backorder_han = temp.toString();
					
					if( strWord_backorder.indexOf(tailword_backorder_han) == 0 ){					
						strConvertWord = ChangeHanToEng( strWord.substring( 0, strWord.length() - tailword_length ) );
						arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );
						if( arResult.size() ==0  ){
							strConvertWord = ChangeEngToHan( strConvertWord );
							arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );				
						}
					}
					
					if( arResult.size()!=0 ){					
						strConvertWord = arResult.get(0)+tailword_han;						
						result = "2||" + strConvertWord;
						return result;
					}
				} else { // eng 일경우
					
					
					if( strWord_backorder.indexOf(tailword_backorder) == 0 ){					
						strConvertWord = ChangeEngToHan( strWord.substring( 0, strWord.length() - tailword_length ) );
						arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );
						if( arResult.size() ==0 ){
							strConvertWord = ChangeHanToEng( strConvertWord );
							arResult = oracleDict.SearchKey( awtType, userid, deptcd, strConvertWord );				
						}
					}
					
					if( arResult.size()!=0 ){						
						strConvertWord = arResult.get(0)+tailword_han;						
						result = "2||" + strConvertWord;
						return result;
					}
				}
			}
			
			
			
		} catch(Exception ex) {
				System.out.println( ex.toString() );
		}
		return result;
		
	}
	
	/**
	 * Sentence-only lookup with the caller's type: tries the raw text, then the text converted to
	 * the other script, and returns "0||" plus the first hit of whichever matches, or null.
	 */
	public String getConvertMatchSentense(String awtType, String userid, String deptcd, String strSpell){
		
		String strWord = strSpell;
		String strConvertWord = null;
		String result = null;
		boolean isHan = false;
		
		ArrayList arResult = new ArrayList();
		
		try {
			arResult = oracleDict.SearchKeySentense( awtType, userid, deptcd, strWord );
			
			if(arResult.size()!=0){
				strConvertWord = (String)arResult.get(0);
				result = "0||" + strConvertWord;				
				return result;
			}
			
			for( int nIndex = 0; nIndex < strWord.length(); nIndex ++ ){
				if (IsEng(strWord.charAt(nIndex))){
					strConvertWord = ChangeEngToHan( strWord );
					isHan = false;
					break;
				} else if (IsHan(strWord.charAt(nIndex)) || IsHanJaso(strWord.charAt(nIndex))){
					
					strConvertWord = ChangeHanToEng( strWord );
					isHan = true;
					break;
				}
			}
			// Input with no ASCII letter or Hangul is searched again unchanged rather than as
			// null.
			if( strConvertWord == null ) strConvertWord = strSpell; 
			
			
			arResult = oracleDict.SearchKeySentense( awtType, userid, deptcd, strConvertWord );
			
			if(arResult.size()!=0){
				strConvertWord = (String)arResult.get(0);
				result = "0||" + strConvertWord;				
				return result;
			}
			
		} 
		catch(Exception ex) {
				System.out.println( ex.toString() );
		}
		return result;
		
	}

	/**
	 * Appends the word list for the other-script conversion after the list for the raw spelling. A
	 * null or empty spelling skips the second query, and a spelling with no ASCII letter or Hangul
	 * queries with an empty string. After an exception, whatever each list already held is still
	 * combined.
	 */
	public ArrayList ChangeResult(  String awtType,  String userid, String deptcd, String strSpell){
		ArrayList arResult = new ArrayList();
		ArrayList arResult2 = new ArrayList();
		
		boolean bResult = false;
		String strConvertSpell = "";		
		
		try {			
			
			arResult = oracleDict.getWordList( awtType, userid, deptcd, strSpell );			
			
			if(strSpell!=null && strSpell.length()!=0) {

				for(int nIndex=0; nIndex < strSpell.length();nIndex++) {
							
					if(IsEng(strSpell.charAt(nIndex))) { 					
						strConvertSpell = ChangeEngToHan( strSpell );	
						break;					
					} else if(IsHan(strSpell.charAt(nIndex)) || IsHanJaso(strSpell.charAt(nIndex))) {					 
						
						strConvertSpell = ChangeHanToEng( strSpell );					
						break;							
					}

				}//End of for	

				arResult2 = oracleDict.getWordList( awtType, userid, deptcd, strConvertSpell );			
			}
			
			
		}catch( Exception ex ) {
			System.out.println( ex.toString() );			
		}
		
		arResult.addAll(arResult2);
		
		
		return arResult;

		
	}
	
	/**
	 * Only ASCII A to Z and a to z count; accented or full-width letters do not.
	 */
	public boolean IsEng(char ch) {

		boolean bRet = false;

		if('A' <= ch && ch <= 'Z') {
			bRet = true;
		}else if('a' <= ch && ch <= 'z') {
			bRet = true;
		}

		return bRet;
	}

	// 모두 영문 대문자인지 체크하는 함수
	// T:영문 대문자 F:영문 대문자 아님
	public boolean IsAllEng_Uppercase(String str) {
		// Scans every char without stopping early; an empty string yields true.
		boolean bRet = true;
		for(int nIndex=0; nIndex<str.length(); nIndex++) {
			if('A' > str.charAt(nIndex) || str.charAt(nIndex) > 'Z') {
				bRet = false;
			}
		}
		return bRet;
	}

	// 한글인지 체크하는 함수
	public boolean IsHan(char chHan) {
		// Both sides are cast to short: chars below 0x8000, ASCII included, stay positive and
		// exceed the negative upper bound; 0x8000 to 0xABFF fall below -21504, and 0xD7A4 to
		// 0xFFFF map to -10332 to -1, above -10333.
		boolean bRet = false;

		if(_nHanguleStart <= (short) chHan && (short) chHan <= _nHanguleEnd) {
			bRet = true;
		}

		return bRet;
	}



	// 한글이 맞는지 체크하는 함수
	// T:한글 F:한글아님
	public boolean IsAllHan(String str) {
		// Stops at the first char that is not a complete syllable, so bare jamo fail; an empty
		// string yields true.
		boolean bRet = true;
		for(int nIndex=0; nIndex < str.length(); nIndex++) {
			bRet = IsHan(str.charAt(nIndex) );
			if(!bRet) {				
				break;				
			}
		}
		return bRet;
	}


	// 한글자모인지 체크하는 함수
	public boolean IsHanJaso(char chHan) {

		// All accepted ranges lie below 0x8000, so the short casts leave these code points
		// unchanged.
		boolean bRet = false;

		if(_nChoSungStart <= (short) chHan&& (short) chHan<= _nChoSungEnd) {
			bRet = true;
		}
		if(_nJungSungStart <= (short) chHan&& (short) chHan<= _nJungSungEnd) {
			bRet = true;
		}
		if(_nJongSungStart <= (short) chHan&& (short) chHan<= _nJongSungEnd) {
			bRet = true;
		}
		if(0x3131 <= (short) chHan && (short) chHan<= 0x3163) {			
			bRet = true;
		}


		return bRet;
	}

	// 한글자모가 맞는지 체크하는 함수
	// T:한글자모 F:한글자모아님
	public boolean IsAllHanJaso(String str) {

		// Complete syllables fail this check; an empty string yields true.
		boolean bRet = true;
		for(int nIndex=0; nIndex < str.length(); nIndex++) {
			bRet = IsHanJaso(str.charAt(nIndex) );
			if(!bRet) {				
				break;				
			}
		}
		return bRet;

	}


	// 영문을 한글로 변환하는 함수
	public String ChangeEngToHan(String strEng) {
		// Splits the input into runs of ASCII letters, converts each run as a whole so syllables
		// can span its letters, and copies every other char, Hangul included; e.g. "rk 1" becomes
		// "가 1".
		String strHan = "";

		if(!_bInit) {
			return "";
		}

		String strSubEng = "";
		String strSubHan = "";

		try {
			for(int nIndex=0; nIndex < strEng.length(); nIndex++) {

				if(IsEng(strEng.charAt(nIndex))) {
					strSubEng += strEng.charAt(nIndex);
				}else {
					if(!"".equals(strSubEng)) {
						strSubHan = ChangeEngToHan2(strSubEng);
						strHan += strSubHan;
						strSubEng = "";
						strSubHan = "";
					}
					strHan += strEng.charAt(nIndex);
				}
			}

			if(!"".equals(strSubEng)) {
				strSubHan = ChangeEngToHan2(strSubEng);
				strHan += strSubHan;
			}

			return strHan;

		}catch(Exception ex) {
			System.out.println( ex.toString() );
		}
		return strHan;
	}

	private String ChangeEngToHan2(String strEng) {
		// Each pass builds one syllable: an optional initial, a two-letter medial if one matches
		// else a one-letter medial, then a final only if the letter after it is not a medial, so a
		// consonant between vowels starts the next syllable. "rksk" gives 가 then 나, "rhs" gives 곤,
		// and a two-letter final followed by a medial is split, so "ekfrk" gives 달 then 가.
		String strHan = "";

		String strSubHan = "";

		try {


			int nLength = strEng.length();
			int nChoSung;
			int nJungSung;
			int nJongSung;
			int nJungSung2;
			int nJongSung2;


			int nIndex = 0;
			int nIndex2;


			while ( nIndex < nLength ) {

				//초성
				nIndex2 = nIndex;
				nChoSung = GetJasoFromEnglish(0, strEng.substring(nIndex, nIndex+1));
				nIndex = nIndex + 1;

				// With no initial the same letter is reread as a medial.
				if( nChoSung==-1 ) --nIndex;

				//중성
				nJungSung2 = GetDoubleJungSung (strEng, nIndex);
				// Two-letter medials are tried first, so "hk" becomes ㅘ rather than ㅗ followed by
				// ㅏ.
				if( nJungSung2 != -1) {
					nJungSung = nJungSung2;
					nIndex = nIndex + 2;
				} else {
					nJungSung = GetSingleJungSung(strEng, nIndex);
					nIndex++;
				}

				//종성
				nJongSung2 = GetDoubleJongSung( strEng, nIndex );
				// After this block nIndex points at the last letter consumed, because the closing
				// nIndex++ steps past it; each branch adjusts by one to keep that true.
				if( nJongSung2 != -1) {

					nJongSung = nJongSung2;

					nJungSung2 = GetSingleJungSung(strEng, nIndex+2 );

					if( nJungSung2 != -1 ) {
						nJongSung = GetSingleJongSung ( strEng, nIndex );
					} else {
						nIndex = nIndex + 1;
					}
				} else {
					// A medial one letter ahead means the current letter is the next syllable's
					// initial, so no final is taken.
					nJungSung2 = GetSingleJungSung(strEng, nIndex+1 );
					if( nJungSung2 != -1 ) {
						nJongSung = 0;
						--nIndex;
					} else {

						nJongSung = GetSingleJongSung ( strEng, nIndex );
						if( nJongSung == -1 ) {
							nJongSung = 0;
							--nIndex;
						}
					}
				}

				// When no syllable can be built, nIndex is reset from nIndex2 so only one letter,
				// or one two-letter medial, is used: "r" alone gives ㄱ and "k" alone gives ㅏ.
				if( nChoSung != -1 && nJungSung == -1 )  { // 한글 자음으로 채움
					nIndex = nIndex2;
					strSubHan  = _strChoSungTbl.substring( nChoSung ,  nChoSung+1 ) ;

				} else if( nChoSung == -1 && nJungSung != -1 ) { // 한글 모음으로 채움					
					nIndex = nIndex2 + (_strJungSungTbl_Eng[nJungSung].length()-1);
					strSubHan  = _strJungSungTbl.substring( nJungSung ,  nJungSung+1 ) ;

				} else if( nChoSung == -1 && nJungSung == -1 && nJongSung >= 0 ) { // 자소가 없는 영문자는 그대로 채움 (모음도 아니고 초성도 아닌상태에서만)					
					nIndex = nIndex2;
					if( _strJongSungTbl.length() <= nJongSung ) {
						strHan = strEng;
						break;	
					}
					
					strSubHan  = strEng.substring( nIndex2 ,  nIndex2+1 ) ;					
				} else {
					// Reached only with both an initial and a medial found.
					strSubHan = MergeJaso( nChoSung, nJungSung, nJongSung );
				}

				strHan += strSubHan;
				strSubHan = "";
				nIndex++;
			}//..while

			return strHan;

		}catch(Exception ex) {
			System.out.println( ex.toString() );			
		}
		return strHan;
	}

	/**
	 * JT selects the table: 0 initials, 1 medials, 2 finals; returns the index of exactly these
	 * letters, or -1 when absent or JT is another value. Callers pass one or two letters.
	 */
	private int GetJasoFromEnglish( int JT, String strAlphabet ) {
		switch(JT) {
			//초성
			case 0:
				int nIndex = _strChoSungTbl_Eng.indexOf(strAlphabet);
				if( nIndex != -1 ) {
					return nIndex;
				}
				break;
				
			//중성
			case 1:                               
				for( int i = 0;i<_strJungSungTbl_Eng.length;i++ ) {
					if( _strJungSungTbl_Eng[i].equals(strAlphabet) ) {						
						return i;
					}
				}
				break;
				
			//종성
			case 2:
				for( int i = 0;i<_strJongSungTbl_Eng.length;i++ ) {
					if( _strJongSungTbl_Eng[i].equals(strAlphabet) ) {												
						return i;
					}
				}
				break;
		}		
		return -1;
	}
	
	/**
	 * Gives the same index, or -1, as the two-argument overload for the same JT and letters.
	 */
	private int GetJasoFromEnglish( int JT, String strAlphabet, String aaa ) {
	    String strHanJaso = "";
		switch(JT) {
			//초성
			case 0:
				int nIndex = _strChoSungTbl_Eng.indexOf(strAlphabet);
				if( nIndex != -1 ) {
					strHanJaso = _strChoSungTbl.substring( nIndex , nIndex+1 );
					return nIndex;
				}
				
				break;
				
			//중성
			case 1:                                
				for( nIndex = 0;nIndex<_strJungSungTbl_Eng.length;nIndex++ ) {              
					if( _strJungSungTbl_Eng[nIndex].equals(strAlphabet) ) {					    
						strHanJaso = _strJungSungTbl.substring( nIndex , nIndex+1 );
						return nIndex;
					}
				}
				break;
				
			//종성
			case 2:                                
				for( nIndex = 0;nIndex<_strJongSungTbl_Eng.length;nIndex++ ) {
					if( _strJongSungTbl_Eng[nIndex].equals(strAlphabet) ) {						
						strHanJaso = _strJongSungTbl.substring( nIndex , nIndex+1 );
						return nIndex;
					}
				}
				break;
		}
		
		return -1;
	}

	private int GetSingleJungSung( String strAlphabet, int nIndex ) {

		// Returns -1 when no letter remains at nIndex, so the parser can look ahead past the end
		// without an exception.
		if( nIndex+1 <= strAlphabet.length() ) {
			return GetJasoFromEnglish( 1, strAlphabet.substring(nIndex, nIndex+1) );
		}

		return -1;
	}

	private int GetDoubleJungSung( String strAlphabet, int nIndex ) {

		// Needs two letters from nIndex, so a single trailing letter never matches a two-letter
		// medial.
		if( nIndex+2 <= strAlphabet.length() ) {
			return GetJasoFromEnglish( 1, strAlphabet.substring(nIndex,nIndex+2) );
		}

		return -1;
	}

	private int GetSingleJongSung( String strAlphabet, int nIndex ) {

		// Parser input comes only from ASCII-letter runs, so the space at index 0 is never matched
		// and a found final is at least 1.
		if( nIndex+1 <= strAlphabet.length() ) {
			return GetJasoFromEnglish( 2, strAlphabet.substring(nIndex, nIndex+1) );
		}

		return -1;
	}


	private int GetDoubleJongSung( String strAlphabet, int nIndex ) {

		// Two-letter finals such as "qt" for ㅄ at index 18; -1 when fewer than two letters remain.
		if( nIndex+2 <= strAlphabet.length() ) {
			return GetJasoFromEnglish( 2, strAlphabet.substring(nIndex, nIndex+2) );
		}

		return -1;
	}


	// 한글을 영문으로 변환하는 함수
	public String ChangeHanToEng(String strHan) {
		// Mirror of ChangeEngToHan: runs of syllables and jamo are converted together and every
		// other char, Latin letters included, is copied; e.g. "곤!" becomes "rhs!".
		String strEng = "";

		if(!_bInit) {
			return "";
		}

		String strSubHan = "";
		String strSubEng = "";

		try {
			for(int nIndex=0; nIndex < strHan.length(); nIndex++) {
				// 한글 글자나 자소일때
				if(IsHan(strHan.charAt(nIndex)) || IsHanJaso(strHan.charAt(nIndex)) ) {
					strSubHan += strHan.charAt(nIndex);
				}
				 else {

					if(!"".equals(strSubHan)) {
						strSubEng = ChangeHanToEng2(strSubHan);
						strEng += strSubEng;
						strSubHan = "";
						strSubEng = "";
					}
					strEng += strHan.charAt(nIndex);
				}

			}

			if(!"".equals(strSubHan)) {
				strSubEng = ChangeHanToEng2(strSubHan);
				strEng += strSubEng;
			}

			return strEng;

		}catch(Exception ex) {

				System.out.println( ex.toString() );
		}
		return strEng;

	}

	private String ChangeHanToEng2(String strHan) {
		// A syllable is split by SplitJaso and each part mapped to letters; a missing final adds
		// nothing, so 가 gives "rk". A bare jamo is tried as initial, medial, then final, so ㄱ
		// gives "r" and ㄳ, found only among finals, gives "rt"; a jamo in no table is copied.
		String strEng = "";


		char chChoSung  = '0';
		char chJungSung = '0';
		char chJongSung = '0';


		String strSubHan = "";
		String strSubEng = "";

		try {

			for(int nIndex=0; nIndex < strHan.length(); nIndex++) {

				// 완성된 글자일때
				if(IsHan(strHan.charAt(nIndex)) ) {
					SplitJaso(strHan.charAt(nIndex));	 // 글자를 자소별로 분해하는 함수

					chChoSung  = m_chChoSung;
					chJungSung = m_chJungSung;
					chJongSung = m_chJongSung;

					// 초성 분해
					strSubHan = Character.toString(chChoSung);
					strSubEng = ChangeHanJasoToEng(0, strSubHan);
					strEng += strSubEng;

					// 중성 분해
					strSubHan = Character.toString(chJungSung);
					strSubEng = ChangeHanJasoToEng(1, strSubHan);
					strEng += strSubEng;

					// 종성 분해
					strSubHan = Character.toString(chJongSung);
					strSubEng = ChangeHanJasoToEng(2, strSubHan);
					strEng += strSubEng;
				}
				// 한글 자소일때
				else if(IsHanJaso(strHan.charAt(nIndex)) ) {

					strSubHan = Character.toString(strHan.charAt(nIndex));

					// 초성
					strSubEng = ChangeHanJasoToEng(0, strSubHan);
					if( strSubEng.length() > 0 ) {
						strEng += strSubEng;
					}
					else {
						// 중성
						strSubEng = ChangeHanJasoToEng(1, strSubHan );
						if( strSubEng.length() > 0 ) {
							strEng += strSubEng;
						} else {
							// 종성
							strSubEng = ChangeHanJasoToEng(2, strSubHan);
							if( strSubEng.length() > 0 ) {
								strEng += strSubEng;
							} else {
								strEng += strHan.charAt(nIndex);
							}
						}
					}

				}
				else {
					strEng += strHan.charAt(nIndex);
				}

			}

			return strEng;

		}catch(Exception ex) {
				System.out.println( ex.toString() );
		}
		return strEng;

	}

	private String ChangeHanJasoToEng(int JT, String strJaso) {
		// Returns "" when the jamo is not in the chosen table or JT is out of range; final index
		// 0, the space for no final, also gives "", which is how syllables without a final add no
		// letters.
		String strEng = "";
		int nIndex = -1;
		switch(JT) {
			// 초성
			case 0:
				nIndex = _strChoSungTbl.indexOf(strJaso);
				if( nIndex != -1 ) {
					strEng = _strChoSungTbl_Eng.substring(nIndex, nIndex+1);
				}
				break;
			// 중성
			case 1:
				nIndex = _strJungSungTbl.indexOf(strJaso);
				if( nIndex != -1 ) {
					strEng = _strJungSungTbl_Eng[nIndex];
				}
				break;
			// 종성
			case 2:
				nIndex = _strJongSungTbl.indexOf(strJaso);
				if( nIndex != -1 && nIndex > 0 ){
					strEng = _strJongSungTbl_Eng[nIndex];
				}
				break;
		}
		return strEng;

	}

	// 한글 1글자를 자소별로 분해하는 함수
	public boolean SplitJaso(char chHangule) {
		// Example for 곤 (0xACE4): offset 228; 228 / 588 = 0 gives ㄱ, 228 % 588 = 228 and 228 / 28
		// = 8 gives ㅗ, 228 % 28 = 4 gives ㄴ. For a non-syllable it returns false and leaves the
		// fields as they were.
		boolean bRet = false;

		short sHangule = (short) chHangule;

		if(IsHan(chHangule)) {
			// Both operands are negative shorts, but their difference is the true offset, e.g.
			// -21276 - (-21504) = 228.
			int nOffset = sHangule - _nHanguleStart ;                                         // 0 ~ 11,171
			int nChoSung = nOffset / (_nJungSungSum * _nJongSungSum);                         // ChoSung란 변수에 글자당 초성 위치 저장
			nOffset %= (_nJungSungSum * _nJongSungSum);                                       // 초성을 제외한 중성/종성 부분의 값
			int nJungSung = nOffset / _nJongSungSum;                                          // JungSung이란 변수에 글자당 중성 위치 저장
			nOffset %= _nJongSungSum;                                                         // 종성 부분의 값
			int nJongSung = nOffset;                                                          // JongSung이란 변수에 글자당 종성 위치 저장

			m_chChoSung = _strChoSungTbl.charAt(nChoSung);
			m_chJungSung = _strJungSungTbl.charAt(nJungSung);
			m_chJongSung = _strJongSungTbl.charAt(nJongSung);

			bRet = true;
		}
		return bRet;
	}


	// 한글 초성, 중성, 종성 조합하는 함수
	// ex. strChoSung : 'ㄱ', strJungSung : 'ㅗ', strJongSung : 'ㄴ' => strHan : '곤'
	public String MergeJaso(String strChoSung, String strJungSung, String strJongSung) {
		// An argument missing from its table gives index -1 and the sum is still computed,
		// producing some other character rather than an error.
		String strHan = "";
		int nChoSung = _strChoSungTbl.indexOf(strChoSung);
		int nJungSung = _strJungSungTbl.indexOf(strJungSung);
		int nJongSung = _strJongSungTbl.indexOf(strJongSung);

		// For ㄱ, ㅗ, ㄴ: (0 × 21 + 8) × 28 + 4 = 228; with the start held as -21504 the int sum is
		// -21276, and the char cast adds 65536 to give 0xACE4, 곤.
		int nOffset = _nHanguleStart + (nChoSung * _nJungSungSum + nJungSung) * _nJongSungSum + nJongSung;
		char chHangle = (char) nOffset;
		strHan = Character.toString(chHangle);

		return strHan;
	}

	private String MergeJaso(int nChoSung, int nJungSung, int nJongSung) {
		// ChangeEngToHan2 calls this only with an initial and a medial both found and a final from
		// 0 to 27, so the result always lies between 0xAC00 and 0xD7A3.
		String strSingleHangule = "";

		int nOffset = _nHanguleStart + (nChoSung * _nJungSungSum + nJungSung) * _nJongSungSum + nJongSung;
		char chHangle = (char) nOffset;
		strSingleHangule = Character.toString(chHangle);

		return strSingleHangule;
	}



}
