/*
 * Holds a small main that prints whether the decimal text of 404 starts with the digit 4, a
 * private breadth-first helper, and a nested token reader that splits input from a stream or a
 * file on whitespace, line by line.
 */
package com.draranor.ocr.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.StringTokenizer;

public class Test {

    public static void main(String[] args) throws IOException {

        // String.valueOf turns 404 into "404", so charAt(0) is '4' and the line prints true; a
        // negative number would start with '-' instead.
        String str = String.valueOf(404);
        System.out.println("StartsWith : "+ (str.charAt(0) == '4'));

    }

    private static int fun(int n, int k) {
        Map<Integer, Integer> map = new HashMap<>();
        Map<Integer, Boolean> visited = new HashMap<>();

        Queue<Integer> queue = new LinkedList<>();
        queue.add(n);
        map.put(n, 1);
        visited.put(n, true);
        while (!queue.isEmpty()) {
            int num = queue.peek();
            int mul2 = num * 2;
            int mul3 = num * 3;

            if (visited.get(mul2) == null || !visited.get(mul2))
                visited.put(mul2, true);

            if (visited.get(mul2) == null || !visited.get(mul2))
                visited.put(mul3, true);
        }
        return 1;

    }

    /**
     * Reads whitespace-separated tokens through a BufferedReader; st holds the tokens of the most
     * recently read line, and every typed reader parses the string that next() returns.
     */
    static class Scanner {
        StringTokenizer st;
        BufferedReader br;


        public Scanner(InputStream s) {
            br = new BufferedReader(new InputStreamReader(s));
        }

        public Scanner(String s) throws Exception {
            br = new BufferedReader(new FileReader(s));
        }

        public String next() throws IOException {
            // Keeps reading lines until one yields a token, so blank lines are skipped; at end of
            // stream readLine returns null and the StringTokenizer constructor throws
            // NullPointerException.
            while (st == null || !st.hasMoreTokens()) {
                st = new StringTokenizer(br.readLine());
            }
            return st.nextToken();
        }

        /**
         * Reads straight from the reader, so tokens still left in st from an earlier line are not
         * consumed and will come back from later next() calls.
         */
        public String nextLine() throws IOException {
            return br.readLine();
        }

        public int nextInt() throws IOException {
            return Integer.parseInt(next());
        }

        public double nextDouble() throws IOException {
            return Double.parseDouble(next());
        }

        public char nextChar() throws IOException {
            return next().charAt(0);
        }

        public Long nextLong() throws IOException {
            return Long.parseLong(next());
        }

        public boolean ready() throws IOException {
            return br.ready();
        }

        /**
         * Only pauses the calling thread for 3000 ms; no input is checked.
         */
        public void waitForInput() throws InterruptedException {
            Thread.sleep(3000);
        }
    }
}
