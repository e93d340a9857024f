// Stand-in for Crowdin's Android SDK (com.crowdin.platform), not served here.
package com.crowdin.platform;

public class CrowdinConfig {
    final String distributionHash;

    private CrowdinConfig(String distributionHash) {
        this.distributionHash = distributionHash;
    }

    public static class Builder {
        private String distributionHash;

        public Builder withDistributionHash(String distributionHash) {
            this.distributionHash = distributionHash;
            return this;
        }

        public CrowdinConfig build() {
            if (distributionHash == null || distributionHash.trim().isEmpty()) {
                throw new IllegalArgumentException("Crowdin: `distributionHash` cannot be empty");
            }
            return new CrowdinConfig(distributionHash);
        }
    }
}
