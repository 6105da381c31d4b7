// Placeholder for the app script: `npx cap sync android` copies the real one from the web project.
