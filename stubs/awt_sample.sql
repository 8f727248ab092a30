-- Sample dictionary rows for the Oracle stand-in (stubs/OracleDict.properties), run after the schema.
-- Type C: words, in Hangul and in Latin letters; two belong to one user or one department only.
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('C', NULL, NULL, '곤', NULL);
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('C', NULL, NULL, '안녕', NULL);
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('C', NULL, NULL, 'apple', NULL);
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('C', 'u2', NULL, '코딩', NULL);
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('C', NULL, 'd2', '회의', NULL);
-- Type S: sentences under a short key.
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('S', NULL, NULL, 'ㄱㅅ', '감사합니다.');
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('S', NULL, NULL, 'ㄱㄷ', '잠시만 기다려 주세요.');
INSERT INTO AWT_DICT (AWT_TYPE, USER_ID, DEPT_CD, KEY_WORD, SENTENCE) VALUES ('S', NULL, NULL, 're', '회신 드립니다.');
