/*
 * Copies an input stream to an output stream in 8192-byte chunks until read returns -1. It can run
 * on the caller's thread through pump, or on a thread running it as a Runnable. pump keeps the
 * first IOException from copying or closing and rethrows it. run discards that exception, so a
 * caller using a thread reads it afterwards through getError.
 */
package com.normerio.hsjpki.pki.support;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamPump implements Runnable {
	private InputStream input;
	private OutputStream output;
	private boolean closeInput;
	private boolean closeOutput;
	private IOException ioError;
	private boolean running;
	private Thread pumpThread;
	private byte[] buffer;
	private static final int BUFFER_SIZE = 8192;

	public StreamPump(InputStream input, OutputStream output) {
		this.running = true;
		this.input = input;
		this.output = output;
		setCloseInput(false);
		setCloseOutput(false);
		this.buffer = new byte[BUFFER_SIZE];
	}

	private synchronized void pauseThread() {
		if (!this.running) {
			return;
		}
		this.pumpThread = Thread.currentThread();
		this.pumpThread.suspend();
	}

	/**
	 * Keeps only the first error, so a later close failure does not hide the original read or
	 * write failure.
	 */
	private void recordError(IOException cause) {
		if (this.ioError == null) {
			this.ioError = cause;
		}
	}

	private void closeQuietly(Object stream) {
		try {
			if ((stream instanceof InputStream)) {
				((InputStream) stream).close();
			}
			if ((stream instanceof OutputStream))
				((OutputStream) stream).close();
		} catch (IOException e) {
			recordError(e);
		}
	}

	private void setCloseInput(boolean closeInput) {
		this.closeInput = closeInput;
	}

	public IOException getError() {
		return this.ioError;
	}

	private void setCloseOutput(boolean closeOutput) {
		this.closeOutput = closeOutput;
	}

	public void pump() throws IOException {
		// running is cleared at the end of the first pump, so any later call returns at once
		// without copying.
		if (!this.running) {
			return;
		}

		try {
			while (true) {
				int bytesRead = this.input.read(this.buffer);

				if (bytesRead == -1) {
					break;
				}

				this.output.write(this.buffer, 0, bytesRead);
			}
		} catch (EOFException e) {
		} catch (IOException e) {
			recordError(e);
		}

		if (this.closeInput) {
			closeQuietly(this.input);
		}

		if (this.closeOutput) {
			closeQuietly(this.output);
		}

		this.running = false;

		// Wakes a thread that suspended itself in pauseThread while running was still true.
		if (this.pumpThread != null) {
			this.pumpThread.resume();
		}

		if (getError() != null)
			throw getError();
	}

	@Override
	public void run() {
		try {
			pump();
		} catch (IOException e) {
		}
	}
}
