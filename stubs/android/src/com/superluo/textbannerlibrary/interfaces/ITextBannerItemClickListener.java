package com.superluo.textbannerlibrary.interfaces;

/** Stand-in for TextBannerView's item click listener: told the word shown and its index. */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
