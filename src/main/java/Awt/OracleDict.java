package Awt;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

// 오라클 사전: AWT_DICT(단어, 문장), AWT_TAIL(조사)
public class OracleDict {
	private Connection conn = null;

	// A row belongs to the caller when its type matches and its user and department are empty or the caller's.
	private static String _strOwner = "AWT_TYPE = ? AND (USER_ID IS NULL OR USER_ID = ?) AND (DEPT_CD IS NULL OR DEPT_CD = ?)";

	public boolean Init() {  // 사전 연결
		boolean bRet = false;
		try {
			// The OracleDict.properties system property names a settings file that replaces the shipped one.
			Properties prop = new Properties();
			String strFile = System.getProperty( "OracleDict.properties" );
			InputStream in = strFile != null ? new FileInputStream( strFile ) : OracleDict.class.getResourceAsStream( "/OracleDict.properties" );
			try {
				prop.load( new InputStreamReader( in, "UTF-8" ) );
			} finally {
				in.close();
			}
			conn = DriverManager.getConnection( prop.getProperty("url"), prop.getProperty("user"), prop.getProperty("password") );
			bRet = true;
		} catch(Exception ex) {
			System.out.println( ex.toString() );
		}
		return bRet;
	}

	public boolean Exit() { // 사전 해제
		boolean bRet = false;
		try {
			if( conn != null ) {
				conn.close();
				conn = null;
				bRet = true;
			}
		} catch(Exception ex) {
			System.out.println( ex.toString() );
		}
		return bRet;
	}

	public ArrayList SearchKey(String awtType, String userid, String deptcd, String strWord) {
		return Select( "SELECT KEY_WORD FROM AWT_DICT WHERE " + _strOwner + " AND KEY_WORD = ?", new String[] { awtType, userid, deptcd, strWord } );
	}

	public ArrayList SearchKeySentense(String awtType, String userid, String deptcd, String strWord) {
		return Select( "SELECT SENTENCE FROM AWT_DICT WHERE " + _strOwner + " AND KEY_WORD = ?", new String[] { awtType, userid, deptcd, strWord } );
	}

	// Each row holds the reversed Latin tail, the Latin tail and the Hangul tail, the longest tail first.
	public ArrayList SearchTailWord() {
		return Select( "SELECT TAIL_BACK, TAIL_ENG, TAIL_HAN FROM AWT_TAIL ORDER BY LENGTH(TAIL_ENG) DESC, TAIL_ENG", new String[] {} );
	}

	// 입력한 철자로 시작하는 단어 목록: [KEY_WORD, SENTENCE]
	public ArrayList getWordList(String awtType, String userid, String deptcd, String strSpell) {
		if( strSpell == null || strSpell.length() == 0 ) {
			return new ArrayList();
		}
		return Select( "SELECT KEY_WORD, SENTENCE FROM AWT_DICT WHERE " + _strOwner + " AND INSTR(KEY_WORD, ?) = 1 ORDER BY KEY_WORD", new String[] { awtType, userid, deptcd, strSpell } );
	}

	// A one-column query gives a list of Strings, a wider one a list of rows, each an ArrayList of Strings.
	private ArrayList Select(String strSql, String[] arParam) {
		ArrayList arResult = new ArrayList();
		try {
			PreparedStatement pstmt = conn.prepareStatement( strSql );
			try {
				for( int nIndex = 0; nIndex < arParam.length; nIndex++ ) {
					pstmt.setString( nIndex + 1, arParam[nIndex] );
				}
				ResultSet rs = pstmt.executeQuery();
				int nColumn = rs.getMetaData().getColumnCount();
				while( rs.next() ) {
					if( nColumn == 1 ) {
						arResult.add( rs.getString(1) );
						continue;
					}
					ArrayList arRow = new ArrayList();
					for( int nIndex = 1; nIndex <= nColumn; nIndex++ ) {
						arRow.add( rs.getString(nIndex) );
					}
					arResult.add( arRow );
				}
			} finally {
				pstmt.close();
			}
		} catch(Exception ex) {
			System.out.println( ex.toString() );
		}
		return arResult;
	}
}
