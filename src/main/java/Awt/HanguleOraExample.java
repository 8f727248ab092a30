package Awt;

// 사용 예: awtType userid deptcd spell flag(conv, sent, sentNconv, list)
public class HanguleOraExample {
	public static void main(String[] args) {
		HanguleOra hangule = new HanguleOra();
		hangule.Init();
		System.out.println( hangule.doSearch( args[0], args[1], args[2], args[3], args[4] ) );
		hangule.Exit();
	}
}
