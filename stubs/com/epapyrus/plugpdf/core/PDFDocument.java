/* Stand-in for the PDF viewer SDK's document, read with Apache PDFBox. */
package com.epapyrus.plugpdf.core;

import android.graphics.RectF;

import java.io.*;
import java.util.*;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.*;

public class PDFDocument {
	private final String filePath;
	private final PDDocument document;

	public PDFDocument(String filePath) throws IOException {
		this.filePath = filePath;
		document = Loader.loadPDF(new File(filePath));
	}

	public int getPageCount() { return document.getNumberOfPages(); }

	public String getFilePath() { return filePath; }

	public synchronized RectF[] getSearchPage(int pageIdx, String keyword, boolean includeUnAccent) {
		List<RectF> matches = new ArrayList<>();
		String key = keyword.toLowerCase();
		PDFTextStripper stripper = new PDFTextStripper() {
			@Override
			protected void writeString(String text, List<TextPosition> positions) {
				String line = text.toLowerCase();
				for (int i = line.indexOf(key); !key.isEmpty() && i >= 0 && i + key.length() <= positions.size(); i = line.indexOf(key, i + 1)) {
					TextPosition first = positions.get(i), last = positions.get(i + key.length() - 1);
					matches.add(new RectF(first.getXDirAdj(), first.getYDirAdj() - first.getHeightDir(),
							last.getXDirAdj() + last.getWidthDirAdj(), last.getYDirAdj()));
				}
			}
		};
		try {
			stripper.setStartPage(pageIdx + 1);
			stripper.setEndPage(pageIdx + 1);
			stripper.getText(document);
		} catch (IOException e) {
			return null;
		}
		return matches.toArray(new RectF[0]);
	}
}
