package ch.alvarex.reader;

public final class R {
  private R() {}
}
