/*
 * Tests HanguleOra's conversion between Latin keystrokes and Hangul syllables, its character-class
 * and jaso helpers, and what doSearch returns for each flag against the sample dictionary rows.
 * Each test gets a new instance that must connect in the before hook and disconnect in the after
 * hook, so every test needs the database the properties file points at. doSearch results are
 * compared as whole strings, or as null when nothing matches.
 */
package Awt;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Runs against the H2 stand-in (stubs/OracleDict.properties, set by Surefire) and its sample rows.
class HanguleOraTest {
	private HanguleOra hangule;

	@BeforeEach
	void init() {
		hangule = new HanguleOra();
		// A failed connection stops each test here, before its body runs.
		assertTrue( hangule.Init() );
	}

	@AfterEach
	void exit() {
		assertTrue( hangule.Exit() );
	}

	@Test
	void initFailsOnUnreachableServer() {
		// Without the property the shipped settings point at an Oracle server on localhost, which is not running here.
		String strFile = System.clearProperty( "OracleDict.properties" );
		try {
			assertFalse( new HanguleOra().Init() );
		} finally {
			// Restored in finally because system properties are shared by the whole JVM, so later
			// tests still load the same settings when the assertion fails.
			System.setProperty( "OracleDict.properties", strFile );
		}
	}

	@Test
	void changeEngToHan() {
		assertEquals( "안녕하세요", hangule.ChangeEngToHan( "dkssudgktpdy" ) );
		// "ekfr" types ㄷㅏㄹㄱ; ㄹ and ㄱ end the syllable together as the compound final ㄺ, giving 닭.
		assertEquals( "닭", hangule.ChangeEngToHan( "ekfr" ) );
		// In "rkfrk" the second ㄱ is followed by ㅏ, so it starts a new syllable instead of joining
		// ㄹ: ㄱㅏㄹ then ㄱㅏ gives 갈가.
		assertEquals( "갈가", hangule.ChangeEngToHan( "rkfrk" ) );
		assertEquals( "가1가", hangule.ChangeEngToHan( "rk1rk" ) );
		assertEquals( "가A강", hangule.ChangeEngToHan( "rkArkd" ) );
		// Uppercase A is not mapped and ends the syllable; the trailing d has no vowel after it,
		// so it stays the lone jamo ㅇ.
		assertEquals( "가Aㅇ", hangule.ChangeEngToHan( "rkAd" ) );
		// An instance that never ran Init returns an empty string.
		assertEquals( "", new HanguleOra().ChangeEngToHan( "rk" ) );
	}

	@Test
	void changeHanToEng() {
		assertEquals( "dkssudgktpdy", hangule.ChangeHanToEng( "안녕하세요" ) );
		assertEquals( "apple", hangule.ChangeHanToEng( "ㅁㅔㅔㅣㄷ" ) );
	}

	@Test
	void characterClassesAndJaso() {
		assertTrue( hangule.IsEng( 'z' ) && hangule.IsEng( 'A' ) );
		assertFalse( hangule.IsEng( '1' ) );
		assertTrue( hangule.IsHan( '가' ) && hangule.IsHan( '힣' ) );
		assertFalse( hangule.IsHan( 'ㄱ' ) || hangule.IsHan( '\uABFF' ) || hangule.IsHan( '\uD7A4' ) );
		assertTrue( hangule.IsHanJaso( 'ㄱ' ) && hangule.IsHanJaso( 'ㅣ' ) && hangule.IsHanJaso( '\u1100' ) );
		assertFalse( hangule.IsHanJaso( '가' ) );
		assertTrue( hangule.IsAllHan( "곤은" ) );
		assertFalse( hangule.IsAllHan( "곤a" ) );
		assertTrue( hangule.IsAllHanJaso( "ㄱㅗㄴ" ) );
		assertFalse( hangule.IsAllHanJaso( "ㄱ곤" ) );
		assertTrue( hangule.IsAllEng_Uppercase( "ABC" ) );
		assertFalse( hangule.IsAllEng_Uppercase( "AbC" ) );

		assertTrue( hangule.SplitJaso( '곤' ) );
		assertEquals( "곤", hangule.MergeJaso( "ㄱ", "ㅗ", "ㄴ" ) );
		assertEquals( "힣", hangule.MergeJaso( "ㅎ", "ㅣ", "ㅎ" ) );
		assertFalse( hangule.SplitJaso( 'a' ) );
	}

	@Test
	void conv() {
		assertEquals( "2||안녕", hangule.doSearch( "C", "u1", "d1", "dkssud", "conv" ) );
		assertEquals( "1||apple", hangule.doSearch( "C", "u1", "d1", "ㅁㅔㅔㅣㄷ", "conv" ) );
		// "rkskek" types 가나다, which has no row, so the result is null.
		assertNull( hangule.doSearch( "C", "u1", "d1", "rkskek", "conv" ) );
	}

	@Test
	void convThroughTail() {
		assertEquals( "2||곤은", hangule.doSearch( "C", "u1", "d1", "rhsdms", "conv" ) );
		assertEquals( "2||곤으로", hangule.doSearch( "C", "u1", "d1", "곤으로", "conv" ) );
	}

	@Test
	void sent() {
		assertEquals( "0||감사합니다.", hangule.doSearch( "S", "u1", "d1", "ㄱㅅ", "sent" ) );
		assertEquals( "0||감사합니다.", hangule.doSearch( "S", "u1", "d1", "rt", "sent" ) );
	}

	@Test
	void sentNconv() {
		assertEquals( "0||회신 드립니다.", hangule.doSearch( "S", "u1", "d1", "re", "sentNconv" ) );
		assertEquals( "2||곤은", hangule.doSearch( "S", "u1", "d1", "rhsdms", "sentNconv" ) );
	}

	@Test
	void list() {
		// Each entry is the key, ■■■, the sentence and □□□; the spell "r" reaches both the Latin
		// key "re" and the keys starting with ㄱ.
		assertEquals( "re■■■회신 드립니다.□□□ㄱㄷ■■■잠시만 기다려 주세요.□□□ㄱㅅ■■■감사합니다.□□□", hangule.doSearch( "S", "u1", "d1", "r", "list" ) );
	}

	@Test
	void rowsOfAnotherUserOrDepartmentAreNotFound() {
		// Each word is found only for the user or department that owns its row.
		assertNull( hangule.doSearch( "C", "u1", "d1", "zheld", "conv" ) );
		assertEquals( "2||코딩", hangule.doSearch( "C", "u2", "d1", "zheld", "conv" ) );
		assertNull( hangule.doSearch( "C", "u1", "d1", "ghldml", "conv" ) );
		assertEquals( "2||회의", hangule.doSearch( "C", "u1", "d2", "ghldml", "conv" ) );
	}

	@Test
	void dateTime() {
		assertTrue( HanguleOra.getDateTime().matches( "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}" ) );
	}
}
