/*
 * Finds email addresses, numbers or links in a string on a background thread and reports them to a
 * Listener on the UI thread. The constructor's textElementType chooses the extractor in
 * doInBackground and also the callbacks fired afterwards. A non-empty list goes to the matching
 * Detected method; a null or empty list goes to the matching NoFound method. Numbers combine
 * libphonenumber matches with a looser regex applied to each word, and links are searched only
 * after email addresses have been stripped out.
 */
package com.draranor.ocr.task.textProcessingTasks;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Pair;
import android.util.Patterns;

import com.draranor.ocr.task.utilityTasks.UtilityTask;

import io.michaelrocks.libphonenumber.android.PhoneNumberMatch;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextElementDetectionTask extends AsyncTask<String, Void, List<String>> {
    private Activity activity;
    private int textElementType;
    private Listener listener;

    public TextElementDetectionTask(Activity activity, int textElementType) {
        this.activity = activity;
        this.textElementType = textElementType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // Element types: 0 = email, 1 = number, 2 = link
    @Override
    protected List<String> doInBackground(String... strings) {
        List<String> targetList = null;
        // Only the first argument is read, so execute must be given at least one string.
        String inputText = strings[0];
        switch (textElementType) {
            case 0: {
                targetList = getEmailList(inputText);
                break;
            }

            case 1: {
                targetList = getNumberList(inputText);
                break;
            }

            case 2: {
                targetList = getLinkList(inputText);
                break;
            }
        }

        // A type other than 0, 1 or 2 leaves the list null. onPostExecute treats that as nothing
        // found, and the no-element switch then has no matching case, so no callback fires.
        return targetList;
    }

    @Override
    protected void onPostExecute(List<String> stringList) {
        super.onPostExecute(stringList);
        if (stringList != null &&  stringList.size()!= 0){
            notifyListenerWithDetectedElements(stringList);
        }else {
            notifyListenerForNoElementFound();
        }
    }

    private void notifyListenerForNoElementFound() {
        if (listener != null) {
            switch (textElementType){
                case 0: {
                    listener.onNoEmailFound();
                    break;
                }

                case 1: {
                    listener.onNoNumberFound();
                    break;
                }

                case 2: {
                    listener.onNoLinkFound();
                    break;
                }
            }
        }
    }

    private void notifyListenerWithDetectedElements(List<String> stringList) {
        if (listener != null) {
            switch (textElementType){
                case 0: {
                    listener.onEmailListDetected(stringList);
                    break;
                }

                case 1: {
                    listener.onNumberListDetected(stringList);
                    break;
                }

                case 2: {
                    listener.onLinkListDetected(stringList);
                    break;
                }
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private List<String> getEmailList(String inputText){
        List<String> emailList = new ArrayList<>();
        if (UtilityTask.isValidString(inputText)){
            // The pattern is looked up by the same type code, so what counts as an email depends
            // on what UtilityTask returns for 0.
            Matcher m = UtilityTask.getRegexPattern(textElementType).matcher(inputText);
            while (m.find()){
                emailList.add(m.group());
            }
        }
        return emailList;
    }

    private List<String> getLinkList(String inputText){
        List<String> urlList = new ArrayList<>();
        //Remove Email Ids
        if (UtilityTask.isValidString(inputText)){
            // Email addresses are removed first so that no part of an address can be matched and
            // reported as a link.
            inputText = inputText.replaceAll(Patterns.EMAIL_ADDRESS.pattern(), "");
            Matcher matcher = UtilityTask.getRegexPattern(textElementType).matcher(inputText);
            while (matcher.find()){
                String matchedString = matcher.group();
                urlList.add(matchedString);
            }
        }
        return urlList;
    }

    private List<String> getNumberList(String inputText) {
        // Library matches come first in the result list. The size is captured before regex matches
        // are appended to the same list, so the removal loop covers only the library matches.
        List<String> starterList = getPhoneNumberList(inputText);
        int starterListSize = starterList.size();
        if (UtilityTask.isValidString(inputText)){
            //Remove Phone numbers found by libphonenumber library;
            for (int i = 0; i < starterListSize; i++){
                // replace removes every occurrence of each raw match, so the word split below
                // cannot report those digits again.
                inputText = inputText.replace(starterList.get(i), "");
            }

            //Now run regex on inputText which no longer contains numbers found by libphonenumber library;
            if (UtilityTask.isValidString(inputText)){
                // Each whitespace-separated word contributes at most one number: the first run
                // that getValidNumber finds.
                String[] spliteedString = inputText.split("\\s+");
                for (String targetString:spliteedString){
                    Pair<String, Boolean> pair = getValidNumber(targetString);
                    if (pair.second){
                        starterList.add(pair.first);
                    }
                }
            }

        }
        return starterList;
    }

    private ArrayList<String> getPhoneNumberList(String inputString) {
        ArrayList<String> arrayList = new ArrayList();
        Iterable iterable = null;
        try {
            // Numbers are parsed as if dialled in the US. A fresh util instance is created on each
            // call, and any exception yields an empty list instead of propagating.
            PhoneNumberUtil phoneNumberUtilSDK = PhoneNumberUtil.createInstance(activity);
            iterable = phoneNumberUtilSDK.findNumbers(inputString, "US");
        } catch (Exception e) {
            iterable = null;
        }
        if (iterable == null) {
            return arrayList;
        }
        for (Object next : iterable) {
            arrayList.add(((PhoneNumberMatch) next).rawString());
        }
        return arrayList;
    }

    private Pair<String, Boolean> getValidNumber(String inputString) {
        // Group 2 holds runs of digits, each optionally followed by one of . - : / and a single
        // digit or plus. Any leading non-digit and minus stay outside the group. For the word
        // "#45.", the '#' is consumed first and the '.' has no digit after it, so group 2 is "45".
        Matcher matcher = Pattern.compile("(^|[^0-9]){1}?-?((\\d+([\\.\\-:\\/][\\d+])?)+)($|[^0-9]){1}").matcher(inputString);
        // The pattern fixes groupCount at five, so the outcome depends only on whether find
        // succeeds.
        if (matcher.find() && matcher.groupCount() > 1) {
            return new Pair<>(matcher.group(2), true);
        }
        return new Pair(null, false);

    }


    public interface Listener{
        void onEmailListDetected(List<String> emailList);
        void onLinkListDetected(List<String> linkList);
        void onNumberListDetected(List<String> numberList);
        void onNoEmailFound();
        void onNoLinkFound();
        void onNoNumberFound();
    }
}
